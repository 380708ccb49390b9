/*
 * Turns capture-screen events into reducer actions and one-shot side effects. Each call to
 * sendEvent launches its own coroutine in viewModelScope, calls at most one injected use case, and
 * then dispatches actions to the reducer, which holds the state exposed through getState and
 * getCurrentState. One-shot outcomes, such as a saved image or a cancel request, go through a
 * channel that the UI reads via getEffects. Several branches wrap their use-case call between
 * BeginProcess and EndProcess actions.
 */
package app.capture

import analytics.Analytics
import analytics.CrashReporter
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.viewmodel.error.ErrorHandler
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.data.local.ProfileException
import gartania.ButtonClickResult
import gartania.CaptureReceiptUseCase
import gartania.FlashLightUseCase
import gartania.LongReceiptModeUseCase
import gartania.OnBackRequestUseCase
import gartania.OnCreateUseCase
import gartania.OnDateSelectedUseCase
import gartania.OnFlashLightButtonClickUseCase
import gartania.OnYmdSelectedUseCase
import gartania.GartaNiaResult
import gartania.GartaNiaUseCase

/**
 * Each injected use case is called from exactly one event branch in sendEvent. The parameter names
 * do not always match their types, so the call sites show which use case serves which event.
 */
class GartaNiaViewModel(
    private val reducer: ViewModelContract,
    private val errorHelper: ErrorHandler,
    private val fa: Analytics,
    private val fc: CrashReporter,
    private val onCreateUseCase: OnCreateUseCase,
    private val onFlashLightButtonClickUseCase: OnFlashLightButtonClickUseCase,
    private val onPictureTakenUseCase: CaptureReceiptUseCase,
    private val onBackRequestUseCase: OnBackRequestUseCase,
    private val onCancelUseCase: FlashLightUseCase,
    private val onNoReceiptButtonClickUseCase: OnYmdSelectedUseCase,
    private val onDiscardReceiptsConfirmationDialogDiscardButtonClickUseCase: OnDateSelectedUseCase,
    private val onLongReceiptModeButtonClickUseCase: GartaNiaUseCase,
    private val onDiscardLongReceiptConfirmationDialogConfirmButtonClickUseCase: LongReceiptModeUseCase,
) : BaseStateViewModel() {
    /**
     * Sends happen inside the coroutines launched by sendEvent. Because getEffects uses
     * receiveAsFlow, each effect is delivered to only one collector.
     */
    private val effectChannel: Channel<CaptureSideEffect> = stateFlow()

    /**
     * State is not stored here; both getters read it straight from the reducer, so dispatched
     * actions are the only way state changes.
     */
    override fun getState(): LiveData<GartaNiaState> = reducer.state
    override fun getCurrentState(): GartaNiaState = reducer.currentState
    override fun getEffects(): Flow<CaptureSideEffect> = effectChannel.receiveAsFlow()

    /**
     * Every event starts a separate coroutine, so two events sent in quick succession can
     * interleave at their suspension points, including their BeginProcess/EndProcess pairs.
     */
    override fun sendEvent(event: CaptureEvent) {
        viewModelScope.launch {
            when (event) {
                is CaptureEvent.OnStartCapture -> {
                    reducer.dispatch(CaptureAction.ShowConfirmDialog)
                }

                is CaptureEvent.OnPictureTaken -> {
                    // Only ProfileException is caught here, and it turns into an info dialog; any
                    // other exception escapes the launched coroutine.
                    try {
                        onPictureTakenUseCase(
                            event.imageData,
                            event.isImageRotated,
                            event.receiptImageMaxLongSide,
                            event.thumbnailReceiptImageMaxLongSidePx,
                            event.isRetryFromConfirmation,
                        )
                        // Reached only when the use case returns without throwing, so the
                        // saved-image effect is emitted only after a successful capture.
                        effectChannel.send(CaptureSideEffect.ReceiptImageSaved)
                    } catch (t: ProfileException) {
                        reducer.dispatch(CaptureAction.ShowInfoDialog)
                    }
                }

                is CaptureEvent.OnBackRequest -> {
                    reducer.dispatch(CaptureAction.BeginProcess)
                    // The use case's pictureCount picks the path. For example, 2 captured pictures
                    // ask for discard confirmation, while 0 pictures cancels directly through an
                    // effect.
                    val result = onBackRequestUseCase(event.retry)!!

                    if (result.pictureCount > 0) {
                        reducer.dispatch(CaptureAction.ShowDiscardReceiptsConfirmationDialog)
                    } else {
                        effectChannel.send(CaptureSideEffect.CancelGartaNiaRequested)
                    }

                    reducer.dispatch(CaptureAction.EndProcess)
                }

                is CaptureEvent.OnCancelTakePicture -> {
                    reducer.dispatch(CaptureAction.BeginProcess)

                    // The capture state is reset before the cancel use case runs, and before the
                    // cancel effect is sent.
                    reducer.dispatch(CaptureAction.ResetCaptureState)

                    onCancelUseCase(
                        event.retry
                    )

                    effectChannel.send(CaptureSideEffect.CancelGartaNiaRequested)

                    reducer.dispatch(CaptureAction.EndProcess)
                }

                is CaptureEvent.OnRetakeClick -> {
                    // Retake reruns the creation use case and reapplies its flashlight and
                    // long-receipt settings. The long-receipt guide is shown only when the result
                    // asks for it.
                    val result = onCreateUseCase()!!
                    reducer.dispatch(CaptureAction.ToggleFlashLight(result.shouldTurnOnFlashLight))
                    reducer.dispatch(CaptureAction.ToggleLongReceiptMode(result.isLongReceiptModeEnabled))

                    if (result.shouldShowLongGartaNiaGuide) {
                        reducer.dispatch(CaptureAction.ShowLongGartaNiaGuideDialog)
                    }
                }

                is CaptureEvent.OnCaptureGuideClick -> {
                    // This is the only use case called through execute() instead of invoke. Its
                    // result sets the flashlight toggle.
                    val result = onFlashLightButtonClickUseCase.execute()
                    reducer.dispatch(CaptureAction.ToggleFlashLight(result.shouldTurnOnFlashLight))
                }

                is CaptureEvent.OnNoReceiptButtonClick -> {
                    reducer.dispatch(CaptureAction.BeginProcess)

                    // A null result is handled the same as FirstTimeZalsaNorIncomplete and shows
                    // the guide dialog. Only NoReceiptsPurchaseInfoSaved produces a side effect.
                    when (onNoReceiptButtonClickUseCase(event.selectedCalendarDate)) {
                        ButtonClickResult.FirstTimeZalsaNorIncomplete, null -> {
                            reducer.dispatch(CaptureAction.ShowGuideDialog)
                        }

                        ButtonClickResult.ReceiptDiscardConfirmationNeeded -> {
                            reducer.dispatch(CaptureAction.ShowAboutFirstTimeGartaNiaDialog)
                        }

                        ButtonClickResult.NoReceiptsPurchaseInfoSaved -> {
                            effectChannel.send(CaptureSideEffect.NoReceiptsPurchaseInfoSaved)
                        }
                    }

                    reducer.dispatch(CaptureAction.EndProcess)
                }

                is CaptureEvent.OnDiscardReceiptsConfirmationDialogDiscardButtonClick -> {
                    reducer.dispatch(CaptureAction.BeginProcess)

                    reducer.dispatch(CaptureAction.ResetCaptureState)

                    // This branch sends NoReceiptsPurchaseInfoSaved without checking the use
                    // case's result.
                    onDiscardReceiptsConfirmationDialogDiscardButtonClickUseCase(event.selectedCalendarDate)

                    effectChannel.send(CaptureSideEffect.NoReceiptsPurchaseInfoSaved)

                    reducer.dispatch(CaptureAction.EndProcess)
                }

                is CaptureEvent.OnLongReceiptModeButtonClick -> {
                    reducer.dispatch(CaptureAction.BeginProcess)

                    when (val result = onLongReceiptModeButtonClickUseCase(event.isRetryFromConfirmation)) {
                        // A null result falls into the confirmation path, so the discard dialog
                        // shows whenever the use case gives no toggle decision.
                        GartaNiaResult.LongReceiptDiscardConfirmationNeeded, null -> {
                            reducer.dispatch(CaptureAction.ShowDiscardLongReceiptConfirmationDialog)
                        }

                        is GartaNiaResult.ToggleLongReceiptMode -> {
                            reducer.dispatch(CaptureAction.ToggleLongReceiptMode(result.shouldTurnOn))
                            // The explanation dialog follows only a switch-on. With shouldTurnOn =
                            // false, the mode is switched off and no dialog is shown.
                            if (result.shouldTurnOn) {
                                reducer.dispatch(CaptureAction.ShowLongReceiptModeExplanationDialog)
                            }
                        }
                    }

                    reducer.dispatch(CaptureAction.EndProcess)
                }

                is CaptureEvent.OnDiscardLongReceiptConfirmationDialogConfirmButtonClick -> {
                    reducer.dispatch(CaptureAction.BeginProcess)

                    reducer.dispatch(CaptureAction.ResetCaptureState)

                    onDiscardLongReceiptConfirmationDialogConfirmButtonClickUseCase(event.isRetryFromConfirmation)

                    // After the discard is confirmed, long-receipt mode is always turned off,
                    // whatever the use case did.
                    reducer.dispatch(CaptureAction.ToggleLongReceiptMode(false))

                    reducer.dispatch(CaptureAction.EndProcess)
                }

                is CaptureEvent.OnCameraXBindToLifecycleFailed -> {
                    // The CameraX binding failure is recorded before the notice dialog is shown;
                    // no use case is involved.
                    fc.recordException(
                        e = event.exception
                    )
                    reducer.dispatch(CaptureAction.ShowNoticeDialog)
                }

                is CaptureEvent.OnCameraXTakePictureFailed -> {
                    // The same errorMessage is both logged as an analytics event and passed to the
                    // failure dialog.
                    fa.logEvent(
                        "camera_x_still_error",
                        event.errorMessage
                    )
                    reducer.dispatch(CaptureAction.ShowCameraXTakePictureFailedDialog(event.errorMessage))
                }

                is CaptureEvent.OnCloseClick -> {
                    // The close click sends an analytics event under the timeout error name and
                    // then opens the help dialog.
                    fa.send("camera_x_timeout_error")
                    reducer.dispatch(CaptureAction.ShowHelpDialog)
                }

                is CaptureEvent.OnDismissClick -> {
                    // Dismissing only resets the capture state, with no BeginProcess/EndProcess
                    // around it.
                    reducer.dispatch(CaptureAction.ResetCaptureState)
                }
            }
        }
    }
}
