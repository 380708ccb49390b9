/*
 * Shows a global menu screen whose buttons forward clicks to GlobalMenuActionCreator and whose
 * selection, clickability and like-badge state are driven by two observed view models. The binding
 * exists only between onCreateView and onDestroyView, and every handler that uses it runs while
 * the view is alive. Observers are registered in onViewCreated against viewLifecycleOwner, so they
 * stop when the binding is cleared. The home and calendar selection flags survive recreation
 * through the saved-state bundle.
 */
package jp.cyrinix.code.view.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import actioncreator.home.GlobalMenuActionCreator
import databinding.GlobalMenuBinding
import app.evsabex.presenter.GlobalMenuState
import app.evsabex.presenter.GlobalMenuViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.quest.StateViewModel

/**
 * グローバルメニューを表示するFragment
 */
class GlobalMenuFragment : Fragment() {
    /**
     * Nullable so the view hierarchy can be released in onDestroyView while the fragment instance
     * lives on; the !! accesses rely on the view being present.
     */
    private var binding: GlobalMenuBinding? = null

    private val menuViewModel: GlobalMenuActionCreator by viewModel()
    private val selectionViewModel: StateViewModel by viewModel()
    private val stateViewModel: GlobalMenuViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, so collection starts once per fragment instance rather than on each
        // view recreation.
        stateViewModel.startCollecting()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = GlobalMenuBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // 選択状態を保持しておき、再生成時に復元する
        selectionViewModel.primaryMutable.value?.let {
            outState.putBoolean("homeSelected", it)
        }
        selectionViewModel.secondaryMutable.value?.let {
            outState.putBoolean("calendarSelected", it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 保存しておいた選択状態を復元する
        if (savedInstanceState != null) {
            // getBoolean returns false for a missing key, so a flag that was null when saved comes
            // back as false.
            selectionViewModel.primaryMutable.value = savedInstanceState.getBoolean("homeSelected")
            selectionViewModel.secondaryMutable.value = savedInstanceState.getBoolean("calendarSelected")
        }

        selectionViewModel.run {
            // Observers bound to viewLifecycleOwner are removed with the view, matching the
            // binding being nulled.
            primaryMutable.observe(viewLifecycleOwner) { updateHomeSelected(it) }
            secondaryMutable.observe(viewLifecycleOwner) { updateCalendarSelected(it) }
            tertiary.observe(viewLifecycleOwner) { updateClickable(it) }
        }

        binding!!.noopButton.setOnClickListener { onNoopClick(it) }
        binding!!.selectionButton.setOnClickListener { onSelectionClick(it) }
        binding!!.searchButton.setOnClickListener { onSearchClick(it) }
        binding!!.refreshButton.setOnClickListener { onRefreshClick(it) }
        binding!!.homeButton.setOnClickListener { onHomeClick(it) }
        binding!!.calendarButton.setOnClickListener { onCalendarClick(it) }
        stateViewModel.state.observe(viewLifecycleOwner) { updateLikeBadge(it) }
    }

    // クリックを受け取るだけで何もしない
    private fun onNoopClick(view: View) {

    }

    private fun onCalendarClick(view: View) {
        menuViewModel.calendarButtonClicked()
    }

    private fun updateCalendarSelected(selected: Boolean?) {
        // A null value leaves the current selection as it is.
        if (selected != null) binding!!.calendarButton.isSelected = selected
    }

    private fun updateHomeSelected(selected: Boolean?) {
        if (selected != null) binding!!.homeButton.isSelected = selected
    }

    private fun updateClickable(clickable: Boolean?) {
        // Unlike the selection handlers, a null value here throws NullPointerException; noopButton
        // and selectionButton keep their clickability.
        binding!!.searchButton.isClickable = clickable!!
        binding!!.refreshButton.isClickable = clickable
        binding!!.homeButton.isClickable = clickable
        binding!!.calendarButton.isClickable = clickable
    }

    private fun onSelectionClick(view: View) {
        // The selection flag is read at click time and passed through to the action creator.
        val selected = selectionViewModel.enabled
        menuViewModel.registrationButtonClicked(selected)
    }

    private fun onSearchClick(view: View) {
        menuViewModel.onKazashiClicked()
    }

    private fun onRefreshClick(view: View) {
        menuViewModel.onReviewClicked()
    }

    private fun onHomeClick(view: View) {
        // The home button triggers dismiss rather than a navigation call.
        menuViewModel.dismiss()
    }

    /**
     * いいねアイコンに付与されるBadgeを更新します
     *
     * @param state メニューの状態
     */
    private fun updateLikeBadge(state: GlobalMenuState) {
        val likeCounter = state.likeCounter
        if (likeCounter is GlobalMenuState.LikeCounter.Show) {
            binding!!.likeBadge.visibility = View.VISIBLE
            binding!!.likeCount.text = (state.likeCounter as GlobalMenuState.LikeCounter.Show).count
        } else if (likeCounter is GlobalMenuState.LikeCounter.Hide) {
            binding!!.likeBadge.visibility = View.GONE
            // Clearing the text keeps an old count from showing when the badge is next made
            // visible.
            binding!!.likeCount.text = ""
        } else {
            // Any LikeCounter that is neither Show nor Hide ends here with an exception.
            throw NoWhenBranchMatchedException()
        }
    }

    companion object
}
