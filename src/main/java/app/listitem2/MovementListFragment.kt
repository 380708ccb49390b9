/*
 * A fragment that shows a one-column list made of a show-more row, a secondary ad container and a
 * spacer. It opens another activity when the movement view model emits a call effect. The ad
 * helper is started in onCreate and later handed to the ad row. The list is built from the
 * onLayoutWidth callback. The view binding exists only between onCreateView and onDestroyView.
 */
package app.listitem2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import analytics.onLayoutWidth

import app.binding3.FragmentMovementListBinding
import app.common.result.PermissionDialogController
import app.epoxy.AdContainerSecondaryItem
import app.epoxy.SpacerItem
import app.home.badge.BadgeViewModel
import app.movement.MovementEffect
import app.movement.MovementViewModel
import app.widgets.MrecAdController

import jp.cyrinix.code.view.movement.ZenviRioCallParam

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import view.movement.createIntent

import recycler.AdapterItem
import recycler.ItemAdapter


class MovementListFragment : Fragment() {

    val movementViewModel by viewModel<MovementViewModel>()
    private val listViewModel by viewModel<BadgeViewModel>()
    private val repository: PermissionDialogController by inject()
    private val tracker: MrecAdController by inject()

    private var _binding: FragmentMovementListBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because the backing field is null
     * outside the view's lifetime.
     */
    val binding: FragmentMovementListBinding
        get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tracker.showMrec(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMovementListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
        val adapter = ItemAdapter<AdapterItem>()
        binding.recyclerView.adapter = adapter
        binding.root.onLayoutWidth { width ->
            buildList(adapter, width)
        }

        // The target id is set on the view model before the controller starts observing with it.
        listViewModel.setTargetId("MovementListFragment")
        repository.observe(requireContext(), viewLifecycleOwner, listViewModel)
        // Observed with viewLifecycleOwner, so the observer is removed when the view is destroyed
        // and observers do not pile up across view recreations.
        movementViewModel.effects.observe(viewLifecycleOwner) { effect ->
            when (effect) {
                is MovementEffect.CallZenviRio -> {
                    startActivity(createIntent(requireActivity(), ZenviRioCallParam))
                }
            }
        }
    }

    private fun buildList(adapter: ItemAdapter<AdapterItem>, width: Int) {
        val abstractItems = listOf(
            ShowMoreItem { refresh() },
            AdContainerSecondaryItem(tracker.mrecAdHelper),
            SpacerItem(),
        )
        // A click on the show-more row goes through refresh, which asks the movement view model to
        // open the detail.
        adapter.update(abstractItems)
    }

    private fun refresh() {
        movementViewModel.openDetail()
    }

    companion object
}
