/*
 * Drives the offerwall screen. Events come in through event(), state changes go to the reducer as
 * actions and come back through its LiveData, and one-off effects leave through a channel exposed
 * as a Flow. Loading marks progress LOADING and fetches the url through the use case, then either
 * stores the url or resets progress and reports the error.
 */
package offerwall2

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.viewmodel.error.ErrorDisplayType
import app.viewmodel.error.ErrorHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import offerwall3.OfferwallOnCreateUseCase

class OfferwallViewModelImpl(
    private val reducer: OfferwallReducer,
    private val onCreateUseCase: OfferwallOnCreateUseCase,
    override val errorHelper: ErrorHandler
) : BaseOfferwallViewModel() {

    /**
     * Because this is read through receiveAsFlow, each effect reaches a single collector rather
     * than every collector.
     */
    private val events = createEffectChannel<OfferwallEffect>()

    override val viewState: LiveData<OfferwallState>
        get() = reducer.state

    override val initialState: OfferwallState
        get() = reducer.currentState

    override val viewEffect: Flow<OfferwallEffect>
        get() = events.receiveAsFlow()

    override fun event(event: OfferwallEvent) {
        viewModelScope.launch {
            when (event) {
                OfferwallEvent.OnLoadEvent -> {
                    // Progress is set to LOADING first, so the screen can show it while the use
                    // case suspends.
                    reducer.dispatch(
                        OfferwallAction.UpdateProgress(
                            progress = OfferwallState.Progress.LOADING
                        )
                    )

                    try {
                        val result = onCreateUseCase.execute()

                        // With OfferwallReducerImpl this action also sets progress back to
                        // NOTHING, so success needs no separate progress update.
                        reducer.dispatch(OfferwallAction.OnCreate(result.url))
                    } catch (e: Throwable) {
                        // On failure the LOADING state is undone before the error handler shows
                        // the error as a dialog.
                        reducer.dispatch(
                            OfferwallAction.UpdateProgress(
                                progress = OfferwallState.Progress.NOTHING
                            )
                        )
                        errorHelper.handleError(e, ErrorDisplayType.DIALOG)
                    }
                }
                is OfferwallEvent.OnOpenExternalBrowserClick -> {
                    events.send(OfferwallEffect.OpenUrlByBrowserApp(event.url))
                }
            }
        }
    }
}
