/*
 * Turns UI events into reducer actions and one-time browser effects. Each event runs in its own
 * coroutine in viewModelScope. State lives only in the reducer and is read through currentState
 * and state, while effects go out through effectFlow. Handlers that call a use case first release
 * the error handler and, for exchange and reload, dispatch OnClear. They then dispatch a success
 * action or map the failure: timeouts and forbidden responses become reducer error values, and any
 * other throwable goes to the error handler as a dialog.
 */
package pointexchange

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import api.ApiForbiddenException
import api.ApiTimeoutException
import app.pointexchange.ExchangeUseCase
import app.pointexchange.LoadHistoryUseCase
import app.pointexchange.OnCreateUseCase
import app.pointexchange.PointExchangeUnregisterUseCase
import app.viewmodel.error.ErrorDisplayType
import app.viewmodel.error.ErrorHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import pointexchange.PointHistoryAction as Action
import pointexchange.PointHistoryEvent as Event

/**
 * d ポイント交換の ViewModel 実装。
 *
 * 状態管理は [reducer] が担い、副作用 (ブラウザ起動/クローズ) は
 * 1 回限りの Effect として [effects] チャネルで UI 層に通知する。
 */
class PointExchangeDPointV2ViewModelImpl(
    private val reducer: PointHistoryReducerContract,
    private val onCreateUseCase: OnCreateUseCase,
    private val loadHistoryUseCase: LoadHistoryUseCase,
    private val exchangeUseCase: ExchangeUseCase,
    private val unregisterUseCase: PointExchangeUnregisterUseCase,
    private val error: ErrorHandler
) : BaseViewModel() {

    /**
     * Effects sent while handling events reach the UI through effectFlow; receiveAsFlow hands each
     * sent effect to a single collector instead of replaying it.
     */
    private val effects = t<BrowserEffect>()

    /**
     * Reads straight through to the reducer with no copy here, so it always reflects the latest
     * dispatched action.
     */
    override val currentState: PointHistoryState get() = reducer.currentState

    override val state: LiveData<PointHistoryState> get() = reducer.state

    override val errorHandler: ErrorHandler get() = error

    override val effectFlow: Flow<BrowserEffect> get() = effects.receiveAsFlow()

    /**
     * Every call launches a new coroutine, so events sent in quick succession can suspend and
     * interleave their dispatches.
     */
    override fun event(event: Event) {
        viewModelScope.launch {
            when (event) {
                Event.OnRetry -> {
                    // Dispatches one action per emitted result and keeps this coroutine alive
                    // until the flow completes.
                    onCreateUseCase.execute().collect { result ->
                        reducer.dispatch(Action.OnExchangeResult(result!!.approvedTamaruPoint, result.accountNumber))
                    }
                }
                is Event.OnApplyExchangeClick -> {
                    reducer.dispatch(Action.OnExchangeResultReceived(event.tamaruPoint))
                }
                is Event.OnConfirmApplyExchangeDialogPositiveClick -> {
                    error.release()
                    reducer.dispatch(Action.OnClear)
                    // Catches run from specific to general, so a timeout dispatches
                    // OnError(NETWORK) and never reaches the dialog branch.
                    try {
                        // OnStart is dispatched only if this call returns without throwing.
                        exchangeUseCase.execute(event.tamaruPoint)
                        reducer.dispatch(Action.OnStart)
                    } catch (e: ApiForbiddenException) {
                        reducer.dispatch(Action.OnError(Action.OnError.ErrorReason.UNAVAILABLE))
                    } catch (e: ApiTimeoutException) {
                        reducer.dispatch(Action.OnError(Action.OnError.ErrorReason.NETWORK))
                    } catch (e: Throwable) {
                        // Any other failure is shown as a dialog, and then OnLoading is
                        // dispatched.
                        error.handle(e, type = ErrorDisplayType.DIALOG)
                        reducer.dispatch(Action.OnLoading)
                    }
                }
                is Event.OnLoad -> {
                    error.release()
                    reducer.dispatch(Action.OnProgress)
                    try {
                        // The event's endCursor is passed through unchanged.
                        val data = loadHistoryUseCase.execute(event.endCursor)
                        reducer.dispatch(Action.OnPointLogsLoaded(data.pointLogsData))
                    } catch (e: ApiTimeoutException) {
                        // The flag is true only for a timeout; every other failure dispatches
                        // false and also raises a dialog.
                        reducer.dispatch(Action.OnLoadFailed(true))
                    } catch (e: Throwable) {
                        error.handle(e, type = ErrorDisplayType.DIALOG)
                        reducer.dispatch(Action.OnLoadFailed(false))
                    }
                }
                Event.OnRefresh -> {
                    reducer.dispatch(Action.OnStop)
                }
                Event.OnReload -> {
                    error.release()
                    reducer.dispatch(Action.OnClear)
                    try {
                        // No forbidden branch here, so an ApiForbiddenException takes the general
                        // dialog path.
                        unregisterUseCase.execute()
                        reducer.dispatch(Action.OnLoading)
                    } catch (e: ApiTimeoutException) {
                        reducer.dispatch(Action.OnError(Action.OnError.ErrorReason.NETWORK))
                    } catch (e: Throwable) {
                        error.handle(e, type = ErrorDisplayType.DIALOG)
                        reducer.dispatch(Action.OnLoading)
                    }
                }
                Event.OnDismiss -> {
                    reducer.dispatch(Action.OnErrorDismissed)
                }
                Event.OnScrollEnd -> {
                    // Opens a fixed page in the internal browser without touching reducer state.
                    effects.send(BrowserEffect.OpenUrlByInternalBrowser("https://dpoint.docomo.ne.jp/guide/index.html"))
                }
                Event.OnOpenDetail -> {
                    reducer.dispatch(Action.OnLoading)
                }
                Event.OnBackPressed -> {
                    // Back press only emits CloseBrowser; no action is dispatched.
                    effects.send(BrowserEffect.CloseBrowser)
                }
            }
        }
    }
}
