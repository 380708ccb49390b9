/*
 * Shows one month page of a calendar: a progress/error container is inflated at once, and the
 * month grid is inflated in the background and put beneath it. The state, effect and sheet-offset
 * observers are attached only after the grid exists, because they all write through
 * calendarBinder. The month view model's state drives the loading and error views, the day cells
 * and the total. It also animates the rows' vertical translation so that the selected day's row
 * moves toward the top. Day taps, sheet-offset changes and onScrollProgress feed the
 * activity-scoped view models and move the rows to match.
 */
package app.calendar

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import analytics.YenFormatter
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.android.requireValue
import app.calendar.databinding.CalendarMonthBinding
import app.calendar.databinding.ProgressContainerBinding
import app.calendar2.CalendarRowList
import app.calendar2.CalendarV2MonthViewModel
import app.calendar2.CalendarViewModel
import app.calendar2.DailyExpensesEffect
import app.calendar2.DailyExpensesNavigation
import app.calendar2.DailyExpensesShowRate
import app.calendar2.DailyExpensesViewModel
import app.calendar2.LoadError
import app.common.result.PermissionDialogController
import java.util.Calendar
import jp.cyrinix.code.model.YMD
import jp.cyrinix.code.model.expense.YM
import jp.cyrinix.code.viewmodel.calendarv2.CalendarV2DailyExpensesShowTarget
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import res.ColorRes
import res.ResDimens
import res.ResIds
import res.ResLayout
import res.ResStrings

class CalendarMonthFragment : Fragment(), CalendarMonthCallbacks {

    companion object {
        private const val GONE_VISIBILITY = View.GONE

        /**
         * The argument keys must match the ones read by the lazy pageIndex and yearMonth
         * properties.
         */
        fun newInstance(pageIndex: Int, yearMonth: YM) =
            CalendarMonthFragment().apply {
                arguments = Bundle().apply {
                    putInt("pageIndex", pageIndex)
                    putParcelable("yearMonth", yearMonth)
                }
            }
    }

    private val viewModel: CalendarV2MonthViewModel by viewModel()
    private val dailyExpensesViewModel: CalendarViewModel by activityViewModel()
    private val calendarV2ViewModel: DailyExpensesViewModel by activityViewModel()
    private val resultHandler: PermissionDialogController by inject()

    /**
     * Read once, on first access; missing arguments give page 0.
     */
    private val pageIndex by lazy { arguments?.getInt("pageIndex", 0) ?: 0 }
    /**
     * When this is null, no lifecycle observer, no state observers and no load are set up, so the
     * page stays as the bare progress container.
     */
    private val yearMonth by lazy { arguments?.getParcelable<YM>("yearMonth") }

    /**
     * Set in onCreateView and cleared in onDestroyView; the async inflation callback checks it to
     * know whether the view still exists.
     */
    private var binding: ProgressContainerBinding? = null
    /**
     * Set only once async inflation finishes, so calendarBinder throws if it is used before then
     * or after onDestroyView.
     */
    private var calendarBinding: CalendarMonthBinding? = null
    private var isScrollDisabled = false

    private val viewBinding get() = binding!!
    private val calendarBinder get() = calendarBinding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = ProgressContainerBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        calendarBinding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable("selectedDay", viewModel.state.requireValue().selectedDay)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The grid layout is inflated off the main thread and handed back in a callback on the UI
        // thread; the inflater does not attach it, so the callback adds it itself.
        val inflater = AsyncLayoutInflater(requireContext())
        inflater.inflate(
            ResLayout.calendarMonth, viewBinding.root
        ) { inflatedView, _, parent ->
            if (binding != null) {
                // Index 0 puts the grid first among the container's children, so the progress and
                // error views added later in the layout draw over it.
                parent?.addView(inflatedView, 0)
                calendarBinding = CalendarMonthBinding.bind(inflatedView)
                // Observers are wired here rather than in onViewCreated because their callbacks
                // use calendarBinder, which only now has a value.
                restoreSelection(savedInstanceState?.getParcelable("selectedDay"))
            }
        }

        // The resume/pause forwarding and the initial load do not wait for inflation; state
        // produced meanwhile is delivered once observeState attaches.
        yearMonth?.let { year ->
            viewLifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                fun onResume() {
                    viewModel.onResume()
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                fun onPause() {
                    viewModel.onPause()
                }
            })
            viewModel.onViewCreated(year)
        }

        bindResultHandler()
        setClickListeners()
    }

    private fun bindResultHandler() {
        resultHandler.observe(requireContext(), viewLifecycleOwner, viewModel.errorReporter)
    }

    private fun restoreSelection(savedDay: YMD?) {
        yearMonth?.let { year ->
            observeState()
            observeEffects(year)
            observeData()
        }
        // A day saved in onSaveInstanceState is reselected only after the grid and observers
        // exist.
        savedDay?.let { viewModel.selectDay(it) }
    }

    private fun observeState() {
        viewModel.state.observe(viewLifecycleOwner) { state ->
            viewBinding.progressBar.visibility = if (state.loading) View.VISIBLE else GONE_VISIBILITY

            val hasData = state.calendarRowList != null
            val noError = state.error == LoadError.NO_ERROR
            // Rows show only when data is present and no error is set; any error shows the
            // overlay, and only NETWORK shows the reload button.
            calendarBinder.rowsLayout.visibility = if (hasData && noError) View.VISIBLE else GONE_VISIBILITY

            renderRows(state.calendarRowList, state.selectedDay)

            viewBinding.includedProgress.root.visibility =
                if (state.error != LoadError.NO_ERROR) View.VISIBLE else GONE_VISIBILITY

            viewBinding.includedProgress.reload.visibility =
                if (state.error == LoadError.NETWORK) View.VISIBLE else GONE_VISIBILITY

            viewBinding.includedProgress.message.text = when (state.error) {
                LoadError.NO_ERROR -> ""
                LoadError.NETWORK -> getString(ResStrings.errorNetwork)
                LoadError.MAINTENANCE -> getString(ResStrings.errorMaintenance)
                else -> getString(ResStrings.errorUnknown)
            }

            val selectedDate = state.selectedDay
            val calendarList = state.calendarRowList
            // With a day selected, scrolling is locked and reset to the top, and the rows slide so
            // the selected row moves toward the top. For a row index below 1 they slide back to 0.
            if (selectedDate != null && calendarList != null) {
                isScrollDisabled = true
                calendarBinder.scrollView.isVerticalScrollBarEnabled = false
                calendarBinder.scrollView.setScrollable(false)
                calendarBinder.scrollView.smoothScrollTo(0, 0)
                val index = calendarList.findRowIndex(selectedDate)
                val animator = if (index >= 1) {
                    val targetY = getRowTranslation(index)
                    ObjectAnimator.ofFloat(
                        calendarBinder.rowsLayout,
                        View.TRANSLATION_Y,
                        calendarBinder.rowsLayout.translationY,
                        targetY
                    )
                } else {
                    ObjectAnimator.ofFloat(
                        calendarBinder.rowsLayout,
                        View.TRANSLATION_Y,
                        calendarBinder.rowsLayout.translationY,
                        0f
                    )
                }

                animator.duration = 300
                animator.start()
            } else if (isScrollDisabled) {
                isScrollDisabled = false
                calendarBinder.scrollView.isVerticalScrollBarEnabled = true
                calendarBinder.scrollView.setScrollable(true)
                val animator = ObjectAnimator.ofFloat(
                    calendarBinder.rowsLayout,
                    View.TRANSLATION_Y,
                    calendarBinder.rowsLayout.translationY,
                    0f
                )

                val offset = calendarV2ViewModel.sheetOffsetState.requireValue()

                // Below 1 on byViewPager, the slide back waits 300 ms and lasts 100 ms; otherwise
                // its length scales with sheetOffset, e.g. 0.5 gives 150 ms.
                if (offset.byViewPager < 1.0f) {
                    animator.startDelay = 300
                    animator.duration = 100
                } else {
                    animator.duration = (300 * offset.sheetOffset).toLong()
                }
                animator.start()
            }
        }
    }

    fun observeEffects(
        year: YM
    ) {
        // Dismiss navigation makes the activity model prepend the month before this page's month.
        viewModel.scrollEvents.observe(viewLifecycleOwner) { effect -> handleCalendarEffect(year, effect) }
        viewModel.uiEvents.observe(viewLifecycleOwner) { effect -> handleViewEffect(effect) }
    }

    private fun renderRows(
        calendarRowList: CalendarRowList?,
        selectedDay: YMD?
    ) {
        // The last child of rowsLayout is left out of the per-day loop; the total label is looked
        // up inside rowsLayout separately below.
        repeat(calendarBinder.rowsLayout.childCount - 1) { rowIndex ->
            val row = calendarBinder.rowsLayout.getChildAt(rowIndex)
            val includedLayout = row.requireViewById<ViewGroup>(ResIds.rowLayout)
            repeat(includedLayout.childCount) { colIndex ->
                val cell = includedLayout.getChildAt(colIndex)
                val dayText = cell.requireViewById<TextView>(ResIds.day)
                val incomeText = cell.requireViewById<TextView>(ResIds.income)
                val moneyText = cell.requireViewById<TextView>(ResIds.money)
                // A null row list or an empty grid position gives a blank, non-clickable cell with
                // the normal background.
                val date = calendarRowList?.getCell(rowIndex, colIndex)
                if (date != null) {
                    dayText.text = date.day.day.toString()
                    when (date.day.dayOfWeek) {
                        Calendar.SATURDAY -> {
                            dayText.setTextColor(ContextCompat.getColor(requireContext(), ColorRes.saturday))
                        }

                        Calendar.SUNDAY -> {
                            dayText.setTextColor(ContextCompat.getColor(requireContext(), ColorRes.sunday))
                        }

                        else -> {
                            dayText.setTextColor(ContextCompat.getColor(requireContext(), ColorRes.defaultText))
                        }
                    }
                    // The selected day takes priority over today's highlight.
                    val bgColor = when (date.day) {
                        selectedDay -> ColorRes.bgDaySelect
                        else -> if (date.today) {
                            ColorRes.bgToday
                        } else ColorRes.bgNormal
                    }
                    cell.setBackgroundColor(ContextCompat.getColor(requireContext(), bgColor))
                    cell.isClickable = true
                    // The listener is replaced on every render, so it always captures the current
                    // cell's date.
                    cell.setOnClickListener {
                        onDaySelected(date.day)
                    }
                } else {
                    dayText.text = ""
                    cell.setBackgroundColor(ContextCompat.getColor(requireContext(), ColorRes.bgNormal))
                    cell.isClickable = false
                }
                // The expense text's visibility depends on expense, while its text comes from
                // expenseString.
                incomeText.visibility = if (date?.incomeString != null) View.VISIBLE else GONE_VISIBILITY
                moneyText.visibility = if (date?.expense != null) View.VISIBLE else GONE_VISIBILITY
                incomeText.text = date?.incomeString ?: ""
                moneyText.text = date?.expenseString ?: ""
            }
            // Calendar.SATURDAY is 7, so this checks the first and the seventh column. A row with
            // no date in either column, such as a trailing week beyond the month, is hidden.
            val rowVisibility = calendarRowList?.getCell(rowIndex, 0) != null ||
                    calendarRowList?.getCell(
                        rowIndex,
                        Calendar.SATURDAY - 1
                    ) != null
            row.visibility = if (rowVisibility) View.VISIBLE else GONE_VISIBILITY
        }

        val priceText: TextView = calendarBinder.rowsLayout.requireViewById(ResIds.totalAmountAndLabel)
        // Without data the total reads as a formatted zero.
        val itemPrice = calendarRowList?.totalExpense ?: 0
        val priceText2 = YenFormatter.formatYen(itemPrice)
        priceText.text = getString(ResStrings.totalAmount, priceText2)
    }

    private fun onDaySelected(date: YMD) {
        yearMonth?.let { y ->
            calendarV2ViewModel.onTargetSelected(CalendarV2DailyExpensesShowTarget(pageIndex, y, date))
            viewModel.selectDay(date)
        }
    }

    private fun handleCalendarEffect(
        year: YM,
        effect: DailyExpensesNavigation
    ) = when (effect) {
        is DailyExpensesNavigation.Dismiss -> dailyExpensesViewModel.prependPreviousMonth(year)
    }

    private fun handleViewEffect(
        effect: DailyExpensesEffect
    ) = when (effect) {
        is DailyExpensesEffect.Close -> dailyExpensesViewModel.showLoading()
        is DailyExpensesEffect.Refresh -> {
            dailyExpensesViewModel.hideLoading()
            calendarV2ViewModel.dismissTargetIfShown()
        }
    }

    private fun setClickListeners() {
        // The otherwise empty listener makes the overlay clickable, so taps on it are consumed
        // instead of reaching the grid beneath.
        viewBinding.includedProgress.root.setOnClickListener {
            // 何もしない
        }
        viewBinding.includedProgress.reload.setOnClickListener {
            // Reload retries through the month view model, while onRetry clears the calendar
            // instead.
            viewModel.retry()
        }
    }

    fun observeData() {
        calendarV2ViewModel.sheetOffsetState.observe(viewLifecycleOwner) { state ->
            applyScrollOffset(state)
        }
    }

    /**
     * Sets the translation directly, with no animation, in proportion to sheetOffset: 0 leaves the
     * rows in place and 1 applies the full row translation. A selected row index below 1 is left
     * untouched.
     */
    private fun applyScrollOffset(state: DailyExpensesShowRate) {
        // requireValue assumes the month state already holds a value whenever the sheet offset
        // changes.
        val calendarState = viewModel.state.requireValue()
        calendarState.selectedDay?.let { selectedDate ->
            val calendarRow = calendarState.calendarRowList
            if (calendarRow != null) {
                val index = calendarRow.findRowIndex(selectedDate)
                if (index >= 1) {
                    calendarBinder.rowsLayout.translationY =
                        state.sheetOffset * getRowTranslation(index)
                }
            }
        }
    }

    /**
     * Gives rowOffset minus index rows of rowHeight, in pixels. For example, with rowOffset 40,
     * rowHeight 100 and index 2, the result is 40 − 200 = −160, moving the rows up by 160 px.
     */
    fun getRowTranslation(index: Int) =
        resources.getDimensionPixelSize(ResDimens.rowOffset) -
                index * 1.0f * resources.getDimensionPixelSize(ResDimens.rowHeight)

    /**
     * Animates the rows from their current translation to the selected row's target, lasting 300
     * ms times progress; progress 0.4 gives 120 ms, and 0 jumps at once.
     */
    override fun onScrollProgress(progress: Float) {
        val calendarState = viewModel.state.requireValue()
        calendarState.selectedDay?.let { selectedDate ->
            val calendarRow = calendarState.calendarRowList
            if (calendarRow != null) {
                val index = calendarRow.findRowIndex(selectedDate)
                if (index >= 1) {
                    val targetY = getRowTranslation(index)
                    val animator = ObjectAnimator.ofFloat(
                        calendarBinder.rowsLayout,
                        View.TRANSLATION_Y,
                        calendarBinder.rowsLayout.translationY,
                        targetY
                    )
                    animator.duration = (300 * progress).toLong()
                    animator.start()
                }
            }
        }
    }

    override fun onRetry() {
        viewModel.clearCalendar()
    }

}
