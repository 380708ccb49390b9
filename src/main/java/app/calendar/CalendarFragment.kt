/*
 * Hosts a paged month calendar. A ViewPager2 backed by PageAdapter shows one month fragment per YM
 * entry, and the caption, date-range label and side arrow panels are drawn from CalendarViewModel
 * state. Page additions arrive as one-shot effects from the same view model and are applied to the
 * adapter. Page scrolls and selections go to DailyExpensesViewModel. The month list is saved in
 * the instance state, so a recreated view rebuilds the same pages before the view model is told
 * the view exists.
 */
package app.calendar

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.calendar.databinding.PagerTabsBinding
import app.calendar2.CalendarV2DailyExpensesAction
import app.calendar2.CalendarV2State
import app.calendar2.CalendarViewModel
import app.calendar2.DailyExpensesViewModel
import household.state.HouseholdViewModel
import jp.cyrinix.code.model.expense.YM
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import strings.ResStrings

class CalendarFragment : Fragment(), PagerController {

    /**
     * Non-null only between onCreateView and onDestroyView; getBinding throws if used outside that
     * window.
     */
    private var binding: PagerTabsBinding? = null
    private val getBinding get() = binding!!

    private val pagerViewModel: DailyExpensesViewModel by activityViewModel()
    private val calendarViewModel: CalendarViewModel by activityViewModel()
    private val assistantViewModel: HouseholdViewModel by activityViewModel()

    private lateinit var adapter: PageAdapter
    /**
     * True while a page change comes from an arrow click or a user drag, and cleared when the
     * pager goes idle. The page callback uses it to tell these moves from selections made while it
     * is false.
     */
    private var navigating: Boolean = false
    private val mainHandler = Handler(Looper.getMainLooper())

    private fun observeEffects() {
        calendarViewModel.effects.observe(viewLifecycleOwner) { effect ->
            handleEffect(effect)
        }
    }

    private fun handleEffect(effect: CalendarV2DailyExpensesAction) {
        when (effect) {
            is CalendarV2DailyExpensesAction.AddPage -> {
                // Posting defers the adapter change to a later main-loop pass instead of running
                // it inside the LiveData observer callback.
                mainHandler.post {
                    addPageEffect(effect)
                }
            }

            is CalendarV2DailyExpensesAction.AddPageWithIndex -> {
                mainHandler.post {
                    insertPageEffect(effect)
                }
            }
        }
    }

    private fun addPageEffect(effect: CalendarV2DailyExpensesAction.AddPage) {
        adapter.addPage(effect.yearMonth)
    }

    private fun insertPageEffect(effect: CalendarV2DailyExpensesAction.AddPageWithIndex) {
        adapter.insertPage(effect.index, effect.yearMonth)
    }

    private fun observeState() {
        calendarViewModel.state.observe(viewLifecycleOwner) { state ->
            renderState(state)
        }
    }

    private fun renderState(state: CalendarV2State) {
        getBinding.pager.isUserInputEnabled = state.pageMoveEnabled
        // With no range, both texts are cleared so an earlier month's caption is not left on
        // screen.
        state.range?.also { range ->
            getBinding.caption.text = getString(ResStrings.calendarYearMonth, range.start.year, range.start.month)
            getBinding.label1.text =
                getString(
                    ResStrings.calendarDateRange,
                    range.start.month,
                    range.start.day,
                    range.end.month,
                    range.end.day
                )
        } ?: run {
            getBinding.caption.text = ""
            getBinding.label1.text = ""
        }
        getBinding.leftPanel.visibility = if (state.isNextMonthButtonVisible) View.VISIBLE else View.GONE
        // Disabling only turns clickability off; listeners attached by an earlier enabled state
        // stay in place.
        if (state.pageMoveEnabled) {
            getBinding.rightPanel.isClickable = true
            getBinding.leftPanel.isClickable = true
            getBinding.rightPanel.setOnClickListener(::nextMonthClick)
            getBinding.leftPanel.setOnClickListener(::previousMonthClick)
        } else {
            getBinding.rightPanel.isClickable = false
            getBinding.leftPanel.isClickable = false
        }
    }

    private fun nextMonthClick(view: View) {
        navigating = true
        // Animated move to the neighbouring page; onPageSelected then sees navigating as true and
        // treats it as a user move.
        getBinding.pager.setCurrentItem(getBinding.pager.currentItem + 1, true)
    }

    private fun previousMonthClick(view: View) {
        navigating = true
        getBinding.pager.setCurrentItem(getBinding.pager.currentItem - 1, true)
    }

    // Consumes clicks on the overlay without doing anything.
    private fun ignoreClick(view: View) {
    }

    /**
     * Sends the progress to each month fragment that currently exists. The tag, "f" plus the item
     * id, is the one FragmentStateAdapter gives its fragments; pages with no fragment yield null
     * and are skipped by the safe cast.
     */
    override fun onPageScrollProgress(progress: Float) {
        (0 until adapter.itemCount).forEach { index ->
            (parentFragmentManager.findFragmentByTag("f${adapter.getItemId(index)}") as? CalendarMonthCallbacks)?.apply {
                onScrollProgress(progress)
            }
        }
    }

    override fun onPageSelectedAt(position: Int) {
        // Position 0 calls callZalsaNor and any other position emits a dismiss; onChoiceSelected
        // also routes its months value here as a position.
        if (position == 0) {
            pagerViewModel.callZalsaNor()
        } else {
            pagerViewModel.emitDismiss()
        }
    }

    override fun onBackPressed(): Boolean {
        // When a shown target is dismissed, each existing month fragment is told to retry and the
        // press counts as consumed; otherwise false leaves the press to the caller.
        if (pagerViewModel.dismissTargetIfShown()) {
            (0 until adapter.itemCount).forEach { index ->
                (parentFragmentManager.findFragmentByTag("f${adapter.getItemId(index)}") as? CalendarMonthCallbacks)?.apply {
                    onRetry()
                }
            }
            return true
        }
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PagerTabsBinding.inflate(inflater, container, false)
        return getBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the page list so onViewCreated can rebuild the adapter with the same months in the
        // same order.
        outState.putParcelableArrayList("pages", ArrayList(adapter.pages))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val pages =
            savedInstanceState?.getParcelableArrayList<YM>("pages")
        // pages is null on a fresh start, giving an empty adapter that grows through AddPage and
        // AddPageWithIndex effects.
        adapter = PageAdapter(requireActivity(), pages)

        getBinding.overlay.setOnClickListener(::ignoreClick)
        getBinding.pager.adapter = adapter

        getBinding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            // Starts at -1 so the first selection always counts as a change of page.
            private var previousPage: Int = -1

            override fun onPageScrollStateChanged(state: Int) {
                when (state) {
                    ViewPager2.SCROLL_STATE_DRAGGING -> {
                        navigating = true
                    }
                    ViewPager2.SCROLL_STATE_IDLE -> {
                        navigating = false
                    }
                }
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                pagerViewModel.onPageScrolled(position, positionOffset)
            }

            override fun onPageSelected(position: Int) {
                calendarViewModel.selectIndex(position)
                if (navigating && previousPage != position) {
                    // A user-driven move to a different page dismisses any shown target and
                    // retries the month fragments, as a back press would.
                    onBackPressed()
                }
                previousPage = position
            }
        })

        // Observers are attached before the view model receives the restored or null page list, so
        // updates it posts in response find them in place.
        observeState()
        observeEffects()
        calendarViewModel.onViewCreated(pages)
        // The introduction popup is considered only on a fresh start, not after recreation.
        if (savedInstanceState == null) {
            assistantViewModel.showCalendarV2IntroductionPopupIfNeeded()
        }
    }

    /**
     * The daily-expenses sheet's choice dialog reports here (through the activity).
     */
    fun onChoiceSelected(months: Int) = onPageSelectedAt(months)

    companion object {

    }

}
