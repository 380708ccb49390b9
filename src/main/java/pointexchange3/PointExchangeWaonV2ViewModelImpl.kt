/*
 * Translates UI events into reducer actions and one-off UI effects for the point exchange screen.
 * Every event starts its own coroutine in viewModelScope, runs any use-case work there and
 * dispatches actions to the reducer, whose LiveData is exposed as state. Navigation and browser
 * requests bypass the reducer and go through a channel read as the effect flow. Failures from
 * history loading and from the exchange request become paging or exchange error states, and
 * unexpected ones are also passed to errorHelper for a dialog.
 */
package pointexchange3

import analytics.CurrentTimeGetter
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import api.ApiForbiddenException
import api.ApiTimeoutException
import app.data.api.DateParser
import app.data.api.DayDataSource
import app.data.api.ItemProvider
import app.data.api.StateProvider
import app.viewmodel.error.ErrorDisplayType
import app.viewmodel.error.ErrorHandler
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.util.Calendar
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class PointExchangeWaonV2ViewModelImpl(
    private val reducer: PointExchangeReducer,
    override val errorHelper: ErrorHandler,
    private val onCreateUseCase: StateProvider,
    private val onInitBirthDayUseCase: ItemProvider,
    private val exchangeUseCase: DayDataSource,
    private val onLoadHistoryUseCase: DateParser,
    private val currentTimeGetter: CurrentTimeGetter
) : BaseViewModel() {

    /**
     * Holds one-off effects; getEffectFlow reads it with receiveAsFlow, so each effect reaches
     * only one collector.
     */
    private val effects = createEffectChannel()

    override fun createInitialState(): PointExchangeState {
        return reducer.getCurrentState()
    }

    override fun event(event: UiEvent) {
        // Each event runs in its own coroutine, so a slow use case does not block later events and
        // events may complete out of order.
        viewModelScope.launch {
            when (event) {
                UiEvent.OnAppear -> {
                    // Collecting keeps this coroutine alive for as long as the flow emits,
                    // dispatching Created for every new value.
                    onCreateUseCase.getState().collect {
                        reducer.dispatch(
                            PointExchangeAction.Created(
                                it.approvedTamaruPoint,
                                it.waonNumber
                            )
                        )
                    }
                }

                is UiEvent.OnLoad -> {
                    errorHelper.release()

                    // Moves pagingState to PROGRESS before the request; it stays there until
                    // LogsLoaded or ErrorOccurred replaces it.
                    reducer.dispatch(PointExchangeAction.Loading)

                    try {
                        val data = onLoadHistoryUseCase.parse(event.endCursor)

                        reducer.dispatch(
                            PointExchangeAction.LogsLoaded(
                                pointLogsData = data.pointLogsData
                            )
                        )
                    } catch (e: ApiTimeoutException) {
                        // A timeout counts as a network error, so pagingState becomes
                        // NETWORK_ERROR without a dialog.
                        reducer.dispatch(PointExchangeAction.ErrorOccurred(true))
                    } catch (e: CancellationException) {
                        // Caught before the Throwable branch so that cancelling viewModelScope
                        // ends the coroutine instead of being reported as OTHER_ERROR.
                        throw e
                    } catch (e: Throwable) {
                        errorHelper.handle(e, ErrorDisplayType.DIALOG)
                        reducer.dispatch(PointExchangeAction.ErrorOccurred(false))
                    }
                }

                UiEvent.OnDispose -> {
                    reducer.dispatch(
                        PointExchangeAction.BirthdayInitialized(
                            birthday = onInitBirthDayUseCase.getItems().birthday
                        )
                    )
                }

                is UiEvent.OnUpdateBirthday -> {
                    // event.month is zero-based, so adding 1 gives the 1 to 12 month that
                    // LocalDate.of needs.
                    val inputDate = LocalDate.of(event.year, event.month + 1, event.day)

                    // Today comes from currentTimeGetter rather than the system clock and is read
                    // as a calendar date in the default time zone.
                    val cal = Calendar.getInstance().apply {
                        timeInMillis = currentTimeGetter.getCurrentTimeMillis()
                    }

                    val nowDate =
                        LocalDate.of(
                            cal.get(Calendar.YEAR),
                            cal.get(Calendar.MONTH) + 1, // 仕様としてmonthが0~11なので+1
                            cal.get(Calendar.DATE)
                        )

                    // YEARS.between counts only completed years: someone whose thirteenth birthday
                    // is tomorrow gets 12 and is rejected, and on that birthday gets 13 and is
                    // accepted.
                    val age = ChronoUnit.YEARS.between(inputDate, nowDate).toInt()

                    // Ages 13 to 120 inclusive are accepted; outside that range only ErrorRaised
                    // is dispatched and the stored birthday stays unchanged.
                    when {
                        age < 13 -> {
                            reducer.dispatch(
                                PointExchangeAction.ErrorRaised(
                                    PointExchangeAction.ErrorRaised.Cause.BIRTHDAY_TOO_YOUNG
                                )
                            )
                        }

                        age > 120 -> {
                            reducer.dispatch(
                                PointExchangeAction.ErrorRaised(
                                    PointExchangeAction.ErrorRaised.Cause.BIRTHDAY_TOO_OLD
                                )
                            )
                        }

                        else -> {
                            // アプリ上は1-12を扱うが内部では0-11として扱っているので+1
                            reducer.dispatch(
                                PointExchangeAction.BirthdayChanged(
                                    event.year,
                                    event.month + 1,
                                    event.day
                                )
                            )
                        }
                    }
                }

                is UiEvent.OnConfirmDialogPositiveClick -> {
                    errorHelper.release()

                    // Puts exchangeStatus into ClearedState before the request, so any earlier
                    // result or error is gone while fetchDay runs.
                    reducer.dispatch(
                        PointExchangeAction.Clear
                    )

                    try {
                        exchangeUseCase.fetchDay(event.tamaruPoint, event.birthday)

                        reducer.dispatch(
                            PointExchangeAction.Refresh
                        )
                    } catch (e: ApiForbiddenException) {
                        // A forbidden response becomes UNAVAILABLE and a timeout becomes NETWORK;
                        // any other failure goes to errorHelper as a dialog and ends in
                        // FinishedState.
                        reducer.dispatch(
                            PointExchangeAction.ErrorRaised(
                                PointExchangeAction.ErrorRaised.Cause.UNAVAILABLE
                            )
                        )
                    } catch (e: ApiTimeoutException) {
                        reducer.dispatch(
                            PointExchangeAction.ErrorRaised(
                                PointExchangeAction.ErrorRaised.Cause.NETWORK
                            )
                        )
                    } catch (e: Throwable) {
                        // 対象外のエラー
                        errorHelper.handle(e, ErrorDisplayType.DIALOG)

                        reducer.dispatch(
                            PointExchangeAction.Finish
                        )
                    }
                }

                is UiEvent.OnApplyExchangeClick -> {
                    reducer.dispatch(PointExchangeAction.ExchangeApplied(event.tamaruPoint))
                }

                UiEvent.OnBackPressed -> {
                    reducer.dispatch(PointExchangeAction.Stop)
                }

                UiEvent.OnOpenFaqClick -> {
                    reducer.dispatch(PointExchangeAction.Finish)
                }

                UiEvent.OnRetry -> {
                    effects.send(UiEffect.NavigateBack)
                }

                UiEvent.OnRefresh -> {
                    effects.send(UiEffect.OpenUrlByInternalBrowser(url = "http://www.waon.net/point/management/exchange/for-etc/"))
                }
            }
        }
    }

    override fun getEffectFlow(): Flow<UiEffect> {
        return effects.receiveAsFlow()
    }

    /**
     * Read from the reducer on every access rather than cached here.
     */
    override val state: LiveData<PointExchangeState>
        get() = reducer.getState()
}
