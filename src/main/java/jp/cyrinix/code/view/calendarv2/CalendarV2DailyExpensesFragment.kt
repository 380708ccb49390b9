/*
 * Shows one day's incomes and expenses as a bottom sheet that slides in and out by animating its
 * translationY. The activity-scoped DailyExpensesViewModel drives it through three LiveData
 * streams. State goes to onStateChanged, which sets the header, the progress panel and the Groupie
 * list. Effects go to onEvent, which opens editor screens or springs the sheet back. Sheet offsets
 * go to onSheetSlide, which follows the drag. The `expanded` flag is shared by these paths and
 * records which show state was last applied. Every editor result that signals success calls
 * GraphViewModel.refresh.
 */
package jp.cyrinix.code.view.calendarv2

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.calendar.PagerController as DailyExpensesContainer
import app.calendar2.DailyExpensesShowRate
import app.calendar2.DailyExpensesState
import app.calendar2.DailyExpensesViewModel
import app.calendar2.SwipeAction
import app.list.items.CalendarExpenseItem
import app.list.items.CalendarIncomeItem
import app.list.items.ClickItem
import app.list.items.SpacerItem
import app.calendar.databinding.ImageListBinding
import app.dialog.AlertDialogHelper
import app.dialog.ChoiceBottomSheetDialogFragment
import app.graph.GraphViewModel
import jp.cyrinix.code.R
import jp.cyrinix.code.model.YMD
import jp.cyrinix.code.model.calendar.CalendarExpense
import jp.cyrinix.code.model.calendar.CalendarIncome
import jp.cyrinix.code.view.household.PelraRioV2ActivityAlias
import jp.cyrinix.code.view.purchase.PrePurchaseEditActivityAlias
import jp.cyrinix.code.view.purchase.LanleDorCallParam
import jp.cyrinix.code.view.purchase.LanleDorResultParam
import jp.cyrinix.code.viewmodel.calendarv2.CalendarV2DailyExpensesShowTarget
import kotlin.math.min
import app.android.requireValue
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.commodity.ui.LanleDorContracts
import com.xwray.groupie.GroupieAdapter

class CalendarV2DailyExpensesFragment : Fragment() {

    companion object

    /**
     * Created once per fragment instance, so it outlives the view; it is attached to the list in
     * onViewCreated and replaced wholesale on each expanded state.
     */
    private val adapter = GroupieAdapter()

    private var _binding: ImageListBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding: ImageListBinding get() = _binding!!

    /**
     * Activity-scoped, so this instance is shared with the parent and sibling fragments of the
     * same activity.
     */
    private val viewModel: DailyExpensesViewModel by activityViewModel()
    /**
     * Used here only to refresh data after an editor screen returns.
     */
    private val dailyViewModel: GraphViewModel by activityViewModel()

    /**
     * Holds the last DailyExpensesState.show value that was applied; onStateChanged compares
     * against it to detect show or hide transitions.
     */
    private var expanded: Boolean = false

    /**
     * Launchers are registered as fields because the Activity Result API requires registration
     * before the fragment starts.
     */
    private val pelraRioResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onPelraRioResult(it) }

    /**
     * A cancelled or failed result leaves the shown data untouched.
     */
    private fun onPelraRioResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK)
            dailyViewModel.refresh()
    }

    private val expenseEditResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onExpenseEditResult(it) }

    private fun onExpenseEditResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK)
            dailyViewModel.refresh()
    }

    private val commodityRegisterLauncher: ActivityResultLauncher<LanleDorCallParam> =
        registerForActivityResult(LanleDorContracts.createContract()) { onPrePurchaseResult(it) }


    /**
     * Only a non-null result counts as a registration and triggers a refresh.
     */
    private fun onPrePurchaseResult(result: LanleDorResultParam?) {
        if (result != null) {
            dailyViewModel.refresh()
        }
    }

    private fun onIncomeClick(id: Long) {
        openPelraRio(id)
    }

    private fun onExpenseClick(id: Long) {
        openExpenseEdit(id)
    }

    private fun onChoiceRequested() {
        showChoiceDialog()
    }

    private fun onNoOpFirst() {}
    private fun onNoOpSecond() {}
    private fun onNoOpThird() {}

    private fun onProgressClick(v: View?) {
        // nothing
    }

    private fun onAddClick(v: View?) {
        notifyParentHide()
    }

    private fun onRootClick(v: View?) {
        // nothing
    }

    /**
     * An id of 0 opens a new entry with the open_new transition, and any other id uses the edit
     * transition; for example, SwipeOpen calls openPelraRio(0, day).
     */
    private fun openPelraRio(id: Long, source: YMD? = null) {
        val intent = PelraRioV2ActivityAlias.createIntent(requireContext(), id, source)
        pelraRioResultLauncher.launch(intent)
        // overridePendingTransition runs after launch so that it applies to the activity just
        // started.
        if (id == 0L) {
            requireActivity().overridePendingTransition(R.anim.open_new_enter, R.anim.open_new_exit)
        } else {
            requireActivity().overridePendingTransition(R.anim.open_edit_enter, R.anim.open_edit_exit)
        }
    }

    private fun openExpenseEdit(id: Long) {
        val intent = Intent(context, PrePurchaseEditActivityAlias::class.java)
        intent.putExtra("expenseId", id)
        expenseEditResultLauncher.launch(intent)
        requireActivity().overridePendingTransition(R.anim.open_edit_enter, R.anim.open_edit_exit)
    }

    private fun openLanleDor() {
        val viewModel = viewModel
        // requireValue expects the state to already hold a value; with no selected day nothing is
        // launched.
        val day = viewModel.state.requireValue().day
        if (day != null) {
            val launcher = commodityRegisterLauncher
            val param = LanleDorCallParam.FromHousehold(day)
            launcher.launch(param)
            requireActivity().overridePendingTransition(R.anim.open_new_enter, R.anim.open_new_exit)
        }
    }

    private fun notifyParentSlide(offset: Float) {
        // requireParentFragment throws when there is no parent fragment; a parent of another type
        // is skipped silently.
        val parent = requireParentFragment()
        if (parent is DailyExpensesContainer) {
            parent.onPageScrollProgress(offset)
        }
    }

    private fun notifyParentHide() {
        val parent = requireParentFragment()
        if (parent is DailyExpensesContainer) {
            parent.onBackPressed()
        }
    }

    private fun observeState() {
        val lifecycleOwner = viewLifecycleOwner
        // Bound to the view lifecycle so the observer stops before _binding is cleared.
        viewModel.state.observe(lifecycleOwner) { onStateChanged(it) }
    }

    private fun onStateChanged(dailyExpenses: DailyExpensesState) {
        // True only on a transition: for example, a stored value of false with show true takes the
        // slide-in branch.
        val expanded = expanded != dailyExpenses.show
        if (expanded) {
            if (dailyExpenses.show) {
                binding.root.visibility = View.VISIBLE
                // Slides from one full height below its resting place up to 0 over 300 ms.
                val show = ObjectAnimator.ofFloat(
                    binding.root, View.TRANSLATION_Y,
                    binding.root.height.toFloat(), 0.0f
                )
                show.duration = 300
                show.start()
                viewModel.onCalendarIndexChanged(binding.list.height)
            } else {
                val hide = ObjectAnimator.ofFloat(
                    binding.root, View.TRANSLATION_Y,
                    binding.root.translationY, binding.root.height.toFloat()
                )
                // The duration scales with the current sheet offset, so 0.5 gives 150 ms and 1.0
                // gives 300 ms; starting from the current translationY continues a partly dragged
                // sheet.
                hide.duration =
                    (300 * viewModel.sheetOffsetState.requireValue().sheetOffset).toLong()
                hide.start()
            }
            // Saved only after a transition, so later states are compared against the new value.
            this.expanded = dailyExpenses.show
        }
        val date = dailyExpenses.day
        if (date != null) {
            // Indexed by date.dayOfWeek, so the array needs an entry for every value that field
            // can take.
            val youbi = resources.getStringArray(R.array.kanji_youbi)
            val text = getString(
                R.string.calendar_viewer_header,
                date.year, date.month, date.day, youbi[date.dayOfWeek]
            )
            binding.label.text = text
        } else {
            binding.label.text = ""
        }
        // The panel is changed only when its visibility disagrees with the progress flag, so
        // repeated states do not restart the fade.
        val progressVisibility = binding.panel.visibility == View.VISIBLE
        if (progressVisibility != (dailyExpenses.progress)) {
            val visibility = if ((dailyExpenses.progress)) View.VISIBLE else View.GONE
            binding.panel.visibility = visibility
            if (dailyExpenses.progress) {
                // The alpha is set to 0 and the animation has a 0 ms duration after a 300 ms
                // delay, so the panel is laid out transparent and then turns opaque at once.
                val fadein = ObjectAnimator.ofFloat(binding.panel, View.ALPHA, 0f, 1f)
                binding.panel.alpha = 0f
                fadein.startDelay = 300
                fadein.duration = 0
                fadein.start()
            } else {
                // This undoes the INVISIBLE list set while restoring saved state.
                binding.list.visibility = View.VISIBLE
            }
        }
        // The choice row is always placed last and opens the two-option dialog.
        val choice = ClickItem { onChoiceRequested() }
        // The list is rebuilt only while expanded; states received while hidden update only the
        // label and panel.
        if (this.expanded) {
            val items = dailyExpenses.items
            val itemList = items.map {
                when (it) {
                    is CalendarIncome -> CalendarIncomeItem(it) { id -> onIncomeClick(id) }
                    is CalendarExpense -> CalendarExpenseItem(it) { id -> onExpenseClick(id) }
                }
            }
            // An empty day shows a spacer above the choice row.
            if (items.isEmpty()) {
                adapter.update(listOf(SpacerItem(), choice))
            } else {
                adapter.update(itemList + listOf(choice))
            }
            // After the jump to the top, resetPurchaseRequest is called on the view model.
            if (dailyExpenses.scrollToTop) {
                binding.list.scrollToPosition(0)
                viewModel.resetPurchaseRequest()
            }
        }
    }

    private fun observeEvents() {
        viewModel.effects.observe(viewLifecycleOwner) { onEvent(it) }
    }

    private fun onEvent(it: SwipeAction) {
        when (it) {
            // A new income (id 0) is opened for the selected day; nothing happens when no day is
            // selected.
            SwipeAction.SwipeOpen -> {
                val viewModel = viewModel
                viewModel.state.requireValue().day?.let { day ->
                    openPelraRio(0, day)
                }
            }

            SwipeAction.SwipeClose -> openLanleDor()
            is SwipeAction.CancelSwipeClose -> {
                // The parent gets the rate, and the sheet animates back to 0 over 300*rate ms, for
                // example 120 ms at 0.4; resetSheet runs when the animation ends.
                notifyParentSlide(it.rate)
                val hide = ObjectAnimator.ofFloat(
                    binding.root, View.TRANSLATION_Y,
                    binding.root.translationY, 0.0f
                )
                hide.duration = (300 * it.rate).toLong()
                hide.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        viewModel.resetSheet()
                    }

                    override fun onAnimationRepeat(animation: Animator) {}
                    override fun onAnimationStart(animation: Animator) {}
                })
                hide.start()
            }

            is SwipeAction.SwipeReset -> notifyParentHide()
            // This shows a dialog that cannot be cancelled and whose buttons have no effect.
            SwipeAction.SwipeIdle -> showSelectionSheet()
        }
    }

    private fun observeSlide() {
        val lifecycleOwner = viewLifecycleOwner
        viewModel.sheetOffsetState.observe(lifecycleOwner) { onSheetSlide(it) }
    }

    // Moves the sheet down by the smaller of the two show rates
    private fun onSheetSlide(offset: DailyExpensesShowRate) {
        // Drags are ignored while hidden so that an off-screen sheet is not moved.
        if (expanded.not()) return
        // The smaller rate wins; with byViewPager 0.8, sheetOffset 0.6 and a height of 1000,
        // translationY becomes 400.
        val offset = min(offset.byViewPager, offset.sheetOffset)
        val pos = binding.root.height * (1 - offset)
        binding.root.translationY = pos
    }

    private fun showChoiceDialog() {
        val description = getString(R.string.calendar_viewer_menu_title)
        val choices = listOf(
            getString(R.string.calendar_viewer_menu_daily),
            getString(R.string.calendar_viewer_menu_pre_purchase)
        )
        val fragment = ChoiceBottomSheetDialogFragment
            .newInstance(1, description, choices)
        // The dialog is shown through childFragmentManager, with 1 passed to newInstance.
        fragment.show(childFragmentManager, fragment.tag)
    }

    private fun showSelectionSheet() {
        with(AlertDialogHelper) {
            showDialogWithResources(
                activity = requireActivity() as AppCompatActivity,
                titleRes = R.string.dialog_title_select_type,
                bodyRes = R.string.dialog_message_payment,
                positiveRes = R.string.follow_up_daily,
                negativeRes = 0,
                cancelable = false,
                onPositiveClicked = { onNoOpFirst() },
                onNegativeClicked = { onNoOpSecond() },
                onCanceled = { onNoOpThird() }
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment container adds the returned view itself.
        val binding = ImageListBinding.inflate(inflater, container, false)
        _binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is dropped so that the destroyed view is not kept alive by the fragment.
        _binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The selected target is stored under "showTarget", which onViewCreated reads back.
        outState.putParcelable(
            "showTarget",
            viewModel.getSelectedTarget()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.panel.setOnClickListener { onProgressClick(it) }
        binding.frame.setOnClickListener { onAddClick(it) }
        binding.root.setOnClickListener { onRootClick(it) }
        val list = binding.list
        // With no item animator, adapter updates appear without change animations.
        list.itemAnimator = null
        list.adapter = adapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Reports whether the first item is fully shown
                val layout =
                    binding.list.layoutManager as LinearLayoutManager
                // Reports on every scroll whether position 0 is fully visible.
                viewModel.onExpandedChanged(layout.findFirstCompletelyVisibleItemPosition() == 0)
            }
        })
        // The sheet starts invisible; the first state with show true makes it visible and slides
        // it in.
        binding.root.visibility = View.INVISIBLE
        // Observers are attached only after the adapter and listeners are in place, because the
        // first state can arrive immediately.
        observeState()
        observeEvents()
        observeSlide()
        savedInstanceState?.let {
            val target = savedInstanceState.getParcelable<CalendarV2DailyExpensesShowTarget>(
                "showTarget"
            )
            if (target != null) {
                binding.list.visibility = View.INVISIBLE
                viewModel.onTargetSelected(target)
            }
        }
        // Called last, once all three observers are active.
        viewModel.launchOnViewCreated()
    }
}
