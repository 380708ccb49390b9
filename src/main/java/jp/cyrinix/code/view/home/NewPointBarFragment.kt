/*
 * Shows a bar with three point and coin values and opens history screens from it.
 * PointBarViewModel supplies the values as state and turns button clicks into one-off effects that
 * this fragment answers by starting an activity. VisibilityViewModel decides whether the whole bar
 * is shown. That flag is kept across recreation under the "show" key.
 */
package jp.cyrinix.code.view.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.coinhistory.createIntent
import app.binding3.PointBarBinding
import jp.cyrinix.code.view.coinhistory.CoinHistoryCallParam
import jp.cyrinix.code.view.pointhistory.PointHistoryCallParam
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.evsabex.presenter.PointBarEvent
import app.evsabex.presenter.PointBarViewModel
import app.pointhistory3.PointHistoryIntents
import res.R
import app.res2.StyleIds
import app.quest.VisibilityViewModel

class NewPointBarFragment : Fragment() {
    companion object

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no views after its
     * view is destroyed.
     */
    private var binding: PointBarBinding? = null
    /**
     * Both view models are resolved lazily through Koin the first time they are read.
     */
    private val stateViewModel: PointBarViewModel by viewModel()
    private val pointViewModel: VisibilityViewModel by viewModel()

    // Only valid between onCreateView and onDestroyView.
    private val viewBinding: PointBarBinding
        get() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The parent is passed only for layout parameters; the fragment manager attaches the root
        // itself.
        binding = PointBarBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // If the flag is still null, no "show" key is written, and restoring then falls back to
        // true.
        pointViewModel.visibilityState.value.also {
            it?.let {
                outState.putBoolean("show", it)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs only when the fragment is recreated. A fresh fragment keeps whatever
        // visibility the view model already holds.
        if (savedInstanceState != null) {
            val visibility = savedInstanceState.getBoolean("show", true)
            pointViewModel.setVisibility(visibility)
        }
        pointViewModel.visibilityState.observe(viewLifecycleOwner) {
            // A null flag hides the bar just as false does.
            view.visibility = when (it) {
                true -> View.VISIBLE
                else -> View.GONE
            }
        }

        // Observers are tied to viewLifecycleOwner, so they stop before binding is cleared and the
        // binding!! getter cannot fail inside them.
        stateViewModel.state.observe(viewLifecycleOwner) {
            viewBinding.tamaruPointText.text = String.format(
                resources.getString(StyleIds.tamaruPointFormat),
                it.tamaruPoint
            )
            viewBinding.codeCoinText.text = String.format(resources.getString(StyleIds.codeCoinFormat), it.codeCoin)
            viewBinding.unapprovedTamaruPointText.text = String.format(
                resources.getString(StyleIds.unapprovedTamaruPointFormat),
                it.unapprovedTamaruPoint
            )
        }
        stateViewModel.effects.observe(viewLifecycleOwner) {
            when (it) {
                is PointBarEvent.TamaruPointClicked -> openPointHistory()
                is PointBarEvent.CodeCoinClicked -> openCoinHistory()
            }
        }
        viewBinding.tamaruPointButton.setOnClickListener {
            stateViewModel.onClickTamaruPoint()
        }
        viewBinding.codeCoinButton.setOnClickListener {
            stateViewModel.onClickCodeCoin()
        }
        // Called on every view creation, after the observers and click listeners are attached.
        stateViewModel.onCreate()
    }

    private fun openPointHistory() {
        startActivity(
            PointHistoryIntents.createIntent(
                requireActivity(),
                PointHistoryCallParam.FromPointBar
            )
        )
        requireActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.no_anim)
    }

    private fun openCoinHistory() {
        startActivity(createIntent(requireActivity(), CoinHistoryCallParam.FromPointBar))
        requireActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.no_anim)
    }
}
