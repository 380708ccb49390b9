/*
 * Drives a one-month calendar screen: it observes the stored calendar for that month, rebuilds the
 * grid on each emission, and starts a fetch when no calendar exists yet. A fetch runs only while
 * the screen is resumed, not already loading and not in an error state, so onResume and retry each
 * try again. Loading and error live in the state LiveData, while the one-shot Refresh/Close
 * effects and the Dismiss navigation go out as separate events.
 */
package app.calendar2

import analytics.CrashReporter
import analytics.CurrentTimeGetter
import api.ApiDecodeException
import api.ApiTimeoutException
import app.android.requireValue
import app.android.update
import app.calendar3.CalendarSource
import app.calendar3.MonthlySummarySource
import app.error.ErrorStateHolder
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import jp.cyrinix.code.model.YMD
import jp.cyrinix.code.model.expense.YM
import jp.cyrinix.code.model.fromDate
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import ui.viewmodel2.EventSource as OneShotEvents
import ui.viewmodel2.OneShotLiveData
import java.util.Date
import java.util.TimeZone

internal class CalendarV2MonthViewModel(
    private val onViewCreatedUseCase: CalendarSource,
    private val fetchUseCase: MonthlySummarySource,
    private val currentTimeGetter: CurrentTimeGetter,
    private val timeZone: TimeZone,
    crashReporter: CrashReporter,
) : ViewModel() {
    private var initialScrollDone = false

    private var resumed = false
    /**
     * This is set to true only by onViewCreated's collector, after _yearMonth is assigned, so the
     * fetch guard never reaches an uninitialized _yearMonth.
     */
    private var needsFetch = false

    private lateinit var _yearMonth: YM

    val errorReporter = ErrorStateHolder(crashReporter)

    private val stateData = MutableLiveData(CalendarV2MonthState())
    val state: LiveData<CalendarV2MonthState> get() = stateData


    val uiEvents: OneShotEvents<DailyExpensesEffect> get() = loadEvents

    val scrollEvents: OneShotEvents<DailyExpensesNavigation> get() = scrollEventsData

    private val scrollEventsData = OneShotLiveData<DailyExpensesNavigation>()

    private val loadEvents = OneShotLiveData<DailyExpensesEffect>()


    fun onViewCreated(yearMonth: YM) = viewModelScope.launch {
        _yearMonth = yearMonth
        onViewCreatedUseCase.observeCalendar(yearMonth).collect { calendar ->
            stateData.update {
                copy(
                    calendarRowList = calendar?.let {
                        // The grid is rebuilt from scratch for every emission, and a null calendar
                        // clears it.
                        CalendarGridBuilder.buildGrid(
                            calendar = it,
                            today = fromDate(Date(currentTimeGetter.get())),
                            timeZone = timeZone,
                        )
                    },
                )
            }
            // カレンダーがまだない場合は取得を試みる
            if (calendar == null) {
                needsFetch = true
                fetchIfNeeded()
            } else {
                needsFetch = false
            }

            // 初めてカレンダーを受け取ったときのみ発行
            if (!initialScrollDone && calendar != null) {
                initialScrollDone = true
                // Dismiss is published once per ViewModel, on the first non-null calendar, even if
                // later emissions turn null and back.
                scrollEventsData.publish(DailyExpensesNavigation.Dismiss)
            }
        }
    }

    fun onPause() {
        resumed = false
    }

    fun onResume() {
        resumed = true
        fetchIfNeeded()
    }

    fun fetchIfNeeded() = viewModelScope.launch {
        // A stored error blocks further fetches until retry resets it to NO_ERROR; these checks
        // run inside the launched coroutine.
        if (!needsFetch || !resumed || stateData.requireValue().loading || stateData.requireValue().error != LoadError.NO_ERROR) return@launch
        loadEvents.publish(DailyExpensesEffect.Refresh)
        // The fetch result is not read here; the grid changes only when observeCalendar emits
        // again.
        stateData.update { copy(loading = true, selectedDay = null) }
        try {
            fetchUseCase.fetchSummary(_yearMonth)
        } catch (e: ApiTimeoutException) {
            stateData.update { copy(error = LoadError.NETWORK) }
        } catch (e: ApiDecodeException) {
            stateData.update { copy(error = LoadError.MAINTENANCE) }
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation still propagates.
            throw e
        } catch (e: Throwable) {
            // Only unexpected failures go to errorReporter; timeout and decode errors just set
            // NETWORK or MAINTENANCE.
            stateData.update { copy(error = LoadError.OTHER) }
            errorReporter.handleError(e)
        }
        // Every exception but cancellation is caught above, so loading is cleared and Close follows each Refresh.
        stateData.update { copy(loading = false) }
        loadEvents.publish(DailyExpensesEffect.Close)
    }

    fun clearCalendar() {
        // This only deselects the day and leaves the calendar grid as it is.
        stateData.update { copy(selectedDay = null) }
    }

    fun selectDay(day: YMD) {
        stateData.update {
            copy(selectedDay = day)
        }
    }

    fun retry() {
        // Clearing the error first lets the fetchIfNeeded guard pass, as long as a fetch is still
        // needed and the screen is resumed.
        stateData.update { copy(error = LoadError.NO_ERROR) }
        fetchIfNeeded()
    }
}
