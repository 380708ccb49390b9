/*
 * Runs the number update for the edit screen and reports its progress through a reducer and a
 * one-shot effect stream. sendEvent launches one coroutine per event. A register click dispatches
 * Loading and calls the update use case. It then either sends NavigateBack or dispatches a Failed
 * result whose kind depends on the exception type. State reads are delegated to the reducer, and
 * unrecognised errors go to the ErrorHandler as a dialog before the status returns to Idle.
 */
package app.viewmodel2

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import api.ApiConflictException
import api.ApiTimeoutException
import app.viewmodel.error.ErrorDisplayType
import app.viewmodel.error.ErrorHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import usecase.waonnumber.WaonNumberEditV2ValidationException as InvalidWaonNumberException
import usecase.waonnumber.WaonNumberEditV2JmbWaonNumberException as ReservedWaonNumberException
import usecase.waonnumber.WaonNumberEditUpdateUseCase

class WaonNumberEditViewModelImpl(
    private val reducer: ScreenViewModelContract,
    private val updateUseCase: WaonNumberEditUpdateUseCase,
    private val error: ErrorHandler
) : ScreenViewModel() {

    override fun effects(): ErrorHandler = error

    /**
     * Channel behind getEffects; receiveAsFlow hands each effect to only one collector, so an
     * effect is consumed once.
     */
    private val effectChannel = state()

    override fun getCurrentState(): WaonNumberEditState = reducer.getCurrentState()

    override fun getState(): LiveData<WaonNumberEditState> = reducer.getState()

    override fun getEffects(): Flow<WaonNumberEditEffect> = effectChannel.receiveAsFlow()

    override fun sendEvent(event: WaonNumberEditAction) {
        viewModelScope.launch {
            when (event) {
                is WaonNumberEditAction.OnRegisterClick -> {
                    // The error handler is released before the new attempt and before Loading is
                    // shown.
                    effects().release()
                    reducer.dispatch(WaonNumberEditResult.Loading)

                    runCatching {
                        updateUseCase.execute(event.waonNumber)
                        // NavigateBack is sent only after execute returns; if execute throws, this
                        // line is skipped and control goes to onFailure.
                        effectChannel.send(WaonNumberEditEffect.NavigateBack)
                    }.onFailure { error ->
                        when (error) {
                            is InvalidWaonNumberException -> {
                                reducer.dispatch(
                                    WaonNumberEditResult.Failed(
                                        WaonNumberEditResult.Failed.Kind.INCORRECT
                                    )
                                )
                            }

                            is ReservedWaonNumberException -> {
                                reducer.dispatch(
                                    WaonNumberEditResult.Failed(
                                        WaonNumberEditResult.Failed.Kind.JMB
                                    )
                                )
                            }

                            is ApiConflictException -> {
                                // An API conflict is reported to the state as the
                                // UNPROCESSABLE_ENTITY kind.
                                reducer.dispatch(
                                    WaonNumberEditResult.Failed(
                                        WaonNumberEditResult.Failed.Kind.UNPROCESSABLE_ENTITY
                                    )
                                )
                            }

                            is ApiTimeoutException -> {
                                reducer.dispatch(
                                    WaonNumberEditResult.Failed(
                                        WaonNumberEditResult.Failed.Kind.NETWORK
                                    )
                                )
                            }

                            else -> {
                                // Any other error is shown as a dialog by the handler, and Reset
                                // returns the status to Idle so that Loading does not stay on
                                // screen.
                                effects()
                                    .handleError(error, ErrorDisplayType.DIALOG)
                                reducer.dispatch(WaonNumberEditResult.Reset)
                            }
                        }
                    }
                }

                is WaonNumberEditAction.CancelClick -> {
                    // Cancel only resets the status to Idle and sends no NavigateBack effect.
                    reducer.dispatch(WaonNumberEditResult.Reset)
                }
            }
        }
    }
}
