/*
 * Drives a daily-expenses sheet: screen state and one-shot SwipeAction effects go out as LiveData,
 * while a selected target held in a StateFlow picks which day's expenses are observed.
 * onTargetSelected opens the sheet, marks progress and sets the target, and the collector started
 * by launchOnViewCreated then fills items from the matching expense stream. dismissTargetIfShown
 * hides the sheet and clears the target. Sheet position is kept separately as a drag offset plus a
 * ViewPager-driven factor, and release thresholds turn it into effects.
 */
package app.calendar2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.android.requireValue
import app.android.update
import app.calendar3.DataLoader
import app.calendar3.DailyExpensesState.Available
import app.calendar3.DailyExpensesState.Unavailable
import app.calendar3.ExpenseSource
import app.calendar3.ZalsaNorResult2
import app.mvi.EffectSource
import jp.cyrinix.code.viewmodel.calendarv2.CalendarV2DailyExpensesShowTarget
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import ui.viewmodel2.EventSource
import ui.viewmodel2.OneShotLiveData

class DailyExpensesViewModel(
    private val onViewCreatedUseCase: ExpenseSource,
    private val callZalsaNorUseCase: DataLoader,
) : ViewModel(), EffectSource<DailyExpensesState, SwipeAction> {

    /**
     * This is the calendar2 state; the imported Available and Unavailable belong to the calendar3
     * stream collected below.
     */
    private val _state = MutableLiveData(app.calendar2.DailyExpensesState())
    private val _effects = OneShotLiveData<SwipeAction>()

    override fun getState(): LiveData<app.calendar2.DailyExpensesState> = _state

    override fun getEffects(): EventSource<SwipeAction> = _effects

    fun emitDismiss() {
        _effects.publish(SwipeAction.SwipeOpen)
    }

    fun callZalsaNor() =
        viewModelScope.launch {
            // The non-null assertion throws inside the coroutine if load returns null; the two
            // results are the only cases handled.
            when (callZalsaNorUseCase.load()!!) {
                ZalsaNorResult2.Registered ->
                    _effects.publish(SwipeAction.SwipeClose)
                ZalsaNorResult2.NotRegistered ->
                    _effects.publish(SwipeAction.SwipeIdle)
            }
        }

    /**
     * Returns true only when an open sheet was closed. Clearing the target switches the stream to
     * Unavailable, which leaves items untouched.
     */
    fun dismissTargetIfShown(): Boolean {
        if (!_state.requireValue().show) return false
        _state.update { copy(show = false) }
        selectedTarget.value = null
        return true
    }

    /**
     * Clears the scrollToTop flag that the collector sets.
     */
    fun resetPurchaseRequest() {
        _state.update { copy(scrollToTop = false) }
    }

    private val sheetOffset = MutableLiveData(DailyExpensesShowRate())
    val sheetOffsetState: LiveData<DailyExpensesShowRate> = sheetOffset

    fun resetSheet() {
        sheetOffset.update { copy(sheetOffset = 1f) }
    }

    /**
     * Example: with target pageIndex 3, position 2 at offset 0.4 gives byViewPager 0.4, position 3
     * at offset 0.4 gives 0.6, and other positions give 0. With no target it does nothing.
     */
    fun onPageScrolled(
        position: Int,
        positionOffset: Float,
    ) {
        with(selectedTarget.value ?: return) {
            when {
                pageIndex - 1 == position -> sheetOffset.update { copy(byViewPager = positionOffset) }
                pageIndex == position -> sheetOffset.update { copy(byViewPager = 1 - positionOffset) }
                else -> sheetOffset.update { copy(byViewPager = 0f) }
            }
        }
    }

    /**
     * Example: offset 0.8, delta -100, divisor 500 gives 0.6. The divisor is calendarIndex from
     * the scroll state.
     */
    fun onSheetDrag(delta: Float) {
        val sheetHeight = calendarIndexState.requireValue().calendarIndex
        val currentOffset = sheetOffsetState.requireValue().sheetOffset
        // Shift the offset by the drag relative to the height, kept within 0..1
        (currentOffset + delta / sheetHeight)
                .coerceIn(0f, 1f)
                .also { offset -> sheetOffset.update { copy(sheetOffset = offset) } }
    }

    /**
     * Below 0.5 the swipe resets; otherwise it cancels with the remaining fraction, so 0.7 sends 1
     * - 0.7.
     */
    fun onSheetRelease() {
        sheetOffsetState.requireValue().sheetOffset
                .also { swipeOffset ->
                    if (swipeOffset < 0.5f) {
                        _effects.publish(SwipeAction.SwipeReset)
                    } else {
                        _effects.publish(SwipeAction.CancelSwipeClose(1 - swipeOffset))
                    }
                }
    }

    private val calendarIndex = MutableLiveData(DailyExpensesScrollState())
    val calendarIndexState: LiveData<DailyExpensesScrollState> = calendarIndex

    /**
     * Null means no day selected; each change restarts the observation in launchOnViewCreated.
     */
    private val selectedTarget = MutableStateFlow<CalendarV2DailyExpensesShowTarget?>(null)

    fun getSelectedTarget() = selectedTarget.value

    fun launchOnViewCreated() =
        viewModelScope.launch {
            // transformLatest cancels the previous day's stream when the target changes, so
            // results from an old day cannot overwrite the new one.
            selectedTarget
                .transformLatest { target ->
                    emitAll(
                        target
                            ?.let { onViewCreatedUseCase.observeExpenses(it.yearMonth, it.day) }
                            ?: flow { emit(Unavailable) },
                    )
                }
                .collect { state ->
                    when (state) {
                        is Available -> {
                            val currentItems = _state.requireValue().items
                            val currentProgress = _state.requireValue().progress
                            // Scroll to top when the list grew or this is the first result after a
                            // selection; 3 to 5 items gives true, while 5 to 5 with progress false
                            // gives false.
                            val currentScrollToTop =
                                state.items.size > currentItems.size || currentProgress
                            _state.update {
                                copy(
                                    items = state.items,
                                    progress = false,
                                    scrollToTop = currentScrollToTop,
                                )
                            }
                        }
                        Unavailable -> {}
                    }
                }
        }

    /**
     * The update runs only on change, so observers get no repeated equal value.
     */
    fun onCalendarIndexChanged(index: Int) {
        with(calendarIndexState.requireValue()) {
            if (calendarIndex != index) {
                this@DailyExpensesViewModel.calendarIndex.update { copy(calendarIndex = index) }
            }
        }
    }

    fun onExpandedChanged(expanded: Boolean) {
        with(calendarIndexState.requireValue()) {
            if (isScrollTop != expanded) {
                this@DailyExpensesViewModel.calendarIndex.update { copy(isScrollTop = expanded) }
            }
        }
    }

    fun onTargetSelected(target: CalendarV2DailyExpensesShowTarget) {
        with(_state.requireValue()) {
            // Reselecting the shown day returns early, keeping progress and sheet offset as they
            // are.
            if (show && day == target.day) return
        }
        _state.update {
            copy(show = true, day = target.day, progress = true)
        }
        // Sets the first two constructor properties to 1f by position.
        sheetOffset.update { copy(1f, 1f) }
        // The target is set last, after progress is true, so the loading state is in place before
        // the stream emits.
        selectedTarget.value = target
    }
}
