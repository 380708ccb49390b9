/*
 * Turns UI events into coroutine work on the view-model scope. Loads and updates go through use
 * cases, and their results or failures are dispatched as actions to the store, whose state backs
 * the exposed LiveData. Item clicks become one-shot effects sent over a channel and read as a
 * Flow. Before each load or update, the error handler is released; failures other than timeouts
 * are then passed to it for display as a dialog.
 */
package app.pointlog.store

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import api.ApiTimeoutException
import app.pointhistory2.LoadUseCase
import app.pointhistory2.SyneLorLoadUseCaseResult
import app.pointhistory2.SyneLorUpdateUseCase
import app.pointlog.store.BaseViewModel
import app.viewmodel.error.ErrorDisplayType
import app.viewmodel.error.ErrorHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class SyneLorViewModelImpl(
    private val reducer: PointLogStore,
    private val loadUseCase: LoadUseCase,
    private val updateUseCase: SyneLorUpdateUseCase,
    private val error: ErrorHandler,
) : BaseViewModel(), SyneLorViewModel {

    /**
     * Exposed through receiveAsFlow, so each sent effect is received by only one collector.
     */
    private val effects = createEffectChannel<PointDetailEffect>()

    override fun handleEvent(event: PointLogEvent) {
        // Each event launches its own coroutine, so a reload and an update can run at the same
        // time and dispatch in either order.
        viewModelScope.launch {
            when (event) {
                is PointLogEvent.OnCreate -> load(event.messageId)
                is PointLogEvent.OnReload -> load(event.messageId)
                PointLogEvent.OnAppear -> reducer.dispatch(PointLogAction.Dismiss)
                PointLogEvent.OnDisappear -> reducer.dispatch(PointLogAction.Reset)
                is PointLogEvent.OnPointLogItemClick -> effects.send(
                    PointDetailEffect.CallRejected(event.pointLogId)
                )
                is PointLogEvent.OnElraTorDetailClosed -> update(event.pointLogId)
                is PointLogEvent.OnRetryUpdate -> update(event.pointLogId)
            }
        }
    }

    private suspend fun load(id: Long) {
        error.release()
        reducer.dispatch(PointLogAction.Progress(true))
        try {
            // The use case returns a Flow, and every emitted result is dispatched as a separate
            // Load action.
            loadUseCase.execute(id).collect(StateCollector())
        } catch (_: ApiTimeoutException) {
            reducer.dispatch(PointLogAction.LoadError(true))
        } catch (e: Throwable) {
            error.handleError(e, ErrorDisplayType.DIALOG)
            reducer.dispatch(PointLogAction.LoadError(false))
        }
    }

    private suspend fun update(id: Long) {
        error.release()
        reducer.dispatch(PointLogAction.Progress(false))
        try {
            val result = updateUseCase.execute(id)
            reducer.dispatch(PointLogAction.Update(result.pointLog))
        } catch (_: ApiTimeoutException) {
            reducer.dispatch(PointLogAction.UpdateError(id))
        } catch (e: Throwable) {
            error.handleError(e, ErrorDisplayType.DIALOG)
            reducer.dispatch(PointLogAction.UpdateError(null))
        }
    }

    override fun getEffects(): Flow<PointDetailEffect> = effects.receiveAsFlow()

    override fun getState(): LiveData<PointLogState> = reducer.getState()

    override fun getError(): ErrorHandler = error

    override fun currentState(): PointLogState = reducer.getCurrentState()

    /**
     * Declared inner so that emit can reach the enclosing reducer.
     */
    private inner class StateCollector : FlowCollector<SyneLorLoadUseCaseResult> {
        override suspend fun emit(value: SyneLorLoadUseCaseResult) = handleResult(value)

        suspend fun handleResult(result: SyneLorLoadUseCaseResult) {
            reducer.dispatch(
                PointLogAction.Load(result.approvedTamaruPoint, result.pointLogs)
            )
        }
    }
}
