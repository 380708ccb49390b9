/*
 * Bridges view events to the point-exchange store. Each event is handled in the view model's
 * coroutine scope and either dispatches actions to the reducer or sends a one-off effect through a
 * channel. State and current state are read straight from the store. Effects are exposed as a flow
 * over that channel, so each effect reaches one collector. Loading history and confirming an
 * exchange both release the error handler first, set a busy or cleared state, then map the use
 * case's result or exception type to a success or failure action.
 */
package app.elrimex.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import api.ApiForbiddenException
import api.ApiTimeoutException
import app.viewmodel.error.ErrorDisplayType
import app.viewmodel.error.ErrorHandler
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import pointexchange2.ExchangeUseCase
import pointexchange2.OnCreateUseCase
import pointexchange2.OnLoadHistoryUseCase

class PointExchangeViewModelImpl(
    private val reducer: PointExchangeStore,
    private val onCreateUseCase: OnCreateUseCase,
    private val onLoadHistoryUseCase: OnLoadHistoryUseCase,
    private val exchangeUseCase: ExchangeUseCase,
    private val error: ErrorHandler
) : PointExchangeViewModel() {

    override val state: LiveData<PointExchangeState>
        get() = reducer.state

    private val events = createEffectChannel()

    override val currentState: PointExchangeState
        get() = reducer.currentState

    override val effects
        get() = events.receiveAsFlow()

    override val errorHandler: ErrorHandler
        get() = error

    override fun sendEvent(event: ViewEvent) {
        // Each event runs in its own coroutine tied to the view model's lifetime, so two events
        // sent close together can interleave their dispatches.
        viewModelScope.launch {
            when(event) {
                ViewEvent.Refresh -> {
                    // Dispatches a page-loaded action for every value the flow emits, not only the
                    // first.
                    onCreateUseCase.execute().collect {
                        reducer.dispatch(PointExchangeAction.PageLoadedAction(it.approvedTamaruPoint, it.accountNumber))
                    }
                }
                is ViewEvent.OnLoad -> {
                    error.release()
                    reducer.dispatch(PointExchangeAction.LoadingAction)

                    try {
                        val result = onLoadHistoryUseCase.execute(event.endCursor)
                        reducer.dispatch(PointExchangeAction.LoadSucceededAction(result.pointLogsData))
                    } catch (ex: ApiTimeoutException) {
                        // A timeout becomes a network paging error with no dialog; any other
                        // throwable is shown as a dialog and becomes the other-error paging state.
                        reducer.dispatch(PointExchangeAction.LoadFailedAction(true))
                    } catch (ex: Throwable) {
                        error.handleError(ex, ErrorDisplayType.DIALOG)
                        reducer.dispatch(PointExchangeAction.LoadFailedAction(false))
                    }
                }
                ViewEvent.Close -> {
                    // Only sends an effect to open a fixed address in the internal browser; the
                    // store is not touched.
                    events.send(ViewEffect.OpenUrlByInternalBrowser("http://pex.jp"))
                }
                ViewEvent.Retry -> {
                    // Sends the Idle effect only; no action reaches the store.
                    events.send(ViewEffect.Idle)
                }
                is ViewEvent.OnApplyExchangeClick -> {
                    // Sets the exchange-result status with the chosen amount before any exchange
                    // request runs; the request itself is made only in the confirm-dialog
                    // positive-click branch.
                    reducer.dispatch(PointExchangeAction.ExchangeSucceededAction(event.tamaruPoint))
                }

                is ViewEvent.OnConfirmDialogPositiveClick -> {
                    error.release()
                    // Clears the status before the request, so a previous result or error status
                    // is not kept while the request runs.
                    reducer.dispatch(PointExchangeAction.ClearAction)
                    try {
                        exchangeUseCase.execute(event.tamaruPoint)
                        reducer.dispatch(PointExchangeAction.StartAction)
                    } catch (ex: ApiForbiddenException)  {
                        // Forbidden maps to UNAVAILABLE and timeout to NETWORK; any other
                        // throwable is shown as a dialog and sets FinishedState.
                        reducer.dispatch(PointExchangeAction.ExchangeErrorAction(PointExchangeAction.ExchangeErrorAction.Reason.UNAVAILABLE))
                    } catch (ex: ApiTimeoutException) {
                        reducer.dispatch(PointExchangeAction.ExchangeErrorAction(PointExchangeAction.ExchangeErrorAction.Reason.NETWORK))
                    } catch (ex: Throwable) {
                        error.handleError(ex, ErrorDisplayType.DIALOG)
                        reducer.dispatch(PointExchangeAction.FinishAction)
                    }
                }

                ViewEvent.Start -> {
                    // Moves the status to StoppedState; unlike StartAction, this keeps the held
                    // logs and cursor.
                    reducer.dispatch(PointExchangeAction.StopAction)
                }
                ViewEvent.Back -> {
                    reducer.dispatch(PointExchangeAction.FinishAction)
                }
            }
        }

    }
}
