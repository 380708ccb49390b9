/*
 * Runs account registration for the screen. A register click clears earlier errors, dispatches
 * OnSuccess to the reducer, then calls the use case inside a viewModelScope coroutine. Success
 * sends the Finish effect. Conflict and timeout exceptions become OnError actions with a specific
 * kind. Any other throwable is shown as a dialog by the error handler and dispatched as OnFailure.
 * Back clicks only dispatch OnFailure.
 */
package dorletro

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import api.ApiConflictException
import api.ApiTimeoutException
import app.viewmodel.error.ErrorDisplayType
import app.viewmodel.error.ErrorHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import dravinex.usecase.DorleTroV2RegisterUseCase

class DorleTroV2ViewModel(
    private val reducer: DorleTroReducer,
    private val registerUseCase: DorleTroV2RegisterUseCase,
    override val error: ErrorHandler,
) : BaseViewModel() {
    private val effectChannel = createEffectChannel<DorleTroEffect>()
    override val effects: Flow<DorleTroEffect>
        get() = effectChannel.receiveAsFlow()
    override val state: LiveData<DorleTroState>
        get() = reducer.state
    override val currentState: DorleTroState
        get() = reducer.getCurrentState()

    override fun onEvent(event: DorleTroEvent) {
        when (event) {
            is DorleTroEvent.OnRegisterClick -> {
                viewModelScope.launch {
                    error.release()
                    // Dispatched before the call, so the reducer shows Loading while the use case
                    // runs.
                    reducer.dispatch(DorleTroAction.OnSuccess)
                    try {
                        registerUseCase.execute(event.pexAccountNumber)
                        effectChannel.send(DorleTroEffect.Finish)
                    } catch (e: ApiConflictException) {
                        reducer.dispatch(
                            DorleTroAction.OnError(
                                kind = DorleTroAction.OnError.ErrorKind.UNPROCESSABLE_ENTITY
                            )
                        )
                    } catch (e: ApiTimeoutException) {
                        reducer.dispatch(
                            DorleTroAction.OnError(
                                kind = DorleTroAction.OnError.ErrorKind.NETWORK
                            )
                        )
                    } catch (e: Throwable) {
                        error.handleError(e, ErrorDisplayType.DIALOG)
                        reducer.dispatch(DorleTroAction.OnFailure)
                    }
                }
            }
            is DorleTroEvent.OnBackClick -> {
                viewModelScope.launch {
                    reducer.dispatch(DorleTroAction.OnFailure)
                }
            }
        }
    }
}
