/*
 * Turns screen events into suspending use-case calls, each launched in viewModelScope, and reports
 * outcomes on two outputs. Lasting screen changes such as loading, dialogs, camera, image paths
 * and analyze results go to the reducer, which owns the state that getViewState and getState read.
 * One-shot navigation is sent over a private channel exposed as a Flow. Branches follow a fixed
 * order: reducer effects dispatched before the use case runs, navigation sent after it returns,
 * then HideLoading in several branches. The two analyze branches wrap their work in
 * try/catch/finally so that failures become error dialogs and ShowCamera is still dispatched.
 */
package lanlebex

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.viewmodel.error.ErrorDisplayType
import app.viewmodel.error.ErrorHandler
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import receipt.confirm.ConfirmDuplicationRegisterUseCase
import receipt.confirm.CreateUseCase
import receipt.confirm.LanleBexV3OnFetchShopNetworkErrorDialogRetryButtonClickUseCase as ProcessReceiptRegisterUseCase
import receipt.confirm.ProcessRetryGartaNiaUseCase
import receipt.confirm.ProcessRetryResult
import receipt.confirm.LanleBexV3OnReceiptAnalyzeFailedDialogRetryButtonClickUseCase as ReceiptAnalyzeFailedRetryUseCase
import receipt.confirm.LanleBexV3OnReceiptAnalyzeRequestUseCase as ReceiptAnalyzeRequestUseCase
import receipt.confirm.FetchShopNetworkErrorRetryResult as ReceiptAnalyzeRetryResult
import receipt.confirm.GartaNiaContinuationUseCase
import receipt.confirm.LanleBexEvent
import receipt.confirm.LanleBexRetryUseCase
import receipt.confirm.ReceiptRegisterResult
import receipt.confirm.ReceiptRegisterUseCase
import receipt.confirm.ReceiptRetryOptionsUseCase

/**
 * Routes each GartaNiaEvent to one use case. Screen state changes go through the reducer,
 * and one-shot navigation goes through the effects channel.
 */
class LanleBexViewModelImpl(
    private val reducer: LanleBexReducer,
    override val errorHelper: ErrorHandler,
    private val onCreateUseCase: CreateUseCase,
    private val onReceiptAnalyzeRequestUseCase: ReceiptAnalyzeRequestUseCase,
    private val onFetchShopNetworkErrorDialogRetryButtonClickUseCase: ProcessReceiptRegisterUseCase,
    private val onGartaNiaContinuationButtonClickUseCase: GartaNiaContinuationUseCase,
    private val onRetryOptionsBottomSheetAllButtonClickUseCase: ReceiptRetryOptionsUseCase,
    private val onRetryOptionsBottomSheetLastOneButtonClickUseCase: LanleBexRetryUseCase,
    private val processRetryGartaNiaRequestUseCase: ProcessRetryGartaNiaUseCase,
    private val onReceiptAnalyzeFailedDialogRetryButtonClickUseCase: ReceiptAnalyzeFailedRetryUseCase,
    private val onRegisterButtonClickUseCase: ReceiptRegisterUseCase,
    private val onConfirmReceiptDuplicationDialogRegisterButtonClickUseCase: ConfirmDuplicationRegisterUseCase
) : LanleBexViewModel() {

    /**
     * Navigation goes through this channel rather than the reducer, so it is delivered as discrete
     * events instead of being replayed as state.
     */
    private val effects = createEffectChannel<GartaNiaNavigation>()
    /**
     * Both accessors delegate to the reducer, so the reducer's dispatch is the only way screen
     * state changes here.
     */
    override fun getViewState(): LanleBexState = reducer.viewState
    override fun getState(): LiveData<LanleBexState> = reducer.state
    /**
     * receiveAsFlow reads from the one shared channel, so if several collectors are active, each
     * navigation reaches only one of them.
     */
    override fun getEffectFlow(): Flow<GartaNiaNavigation> = effects.receiveAsFlow()

    /**
     * Shared by OnRetryGartaNiaButtonClick and OnBackAfterReceiptAnalyze, which pass the same two
     * event fields. NavigateBack is dispatched before the use case runs, and HideLoading after the
     * navigation has been sent.
     */
    private suspend fun processRetryGartaNiaRequest(receiptShopName: String?, isRetryFromConfirmation: Boolean) {
        reducer.dispatch(GartaNiaEffect.NavigateBack)
        // Completed maps to NavigateClose and TooManyRetries maps to NavigateRetry. Each result
        // sends exactly one navigation.
        when (processRetryGartaNiaRequestUseCase.execute(
            receiptShopName,
            isRetryFromConfirmation
        )) {
            ProcessRetryResult.Completed -> effects.send(
                GartaNiaNavigation.NavigateClose
            )
            ProcessRetryResult.TooManyRetries -> effects.send(
                GartaNiaNavigation.NavigateRetry
            )
        }
        // Reached after either result, once the send has returned.
        reducer.dispatch(GartaNiaEffect.HideLoading)
    }

    override fun onEvent(event: GartaNiaEvent) {
        // Each event gets its own coroutine, so two quick events can interleave their dispatches
        // at suspension points. All of them are cancelled with viewModelScope.
        viewModelScope.launch {
            when (event) {
                is GartaNiaEvent.OnCreate -> {
                    // The use case's savedReceiptImagePaths are handed straight to the reducer.
                    // Nothing is sent on the effects channel for this event.
                    val result = onCreateUseCase.execute(event.isRetryFromConfirmation)
                    reducer.dispatch(GartaNiaEffect.SetReceiptImagePaths(result.savedReceiptImagePaths))
                }

                is GartaNiaEvent.OnReceiptAnalyzeRequest -> try {
                    // Dispatched inside the try, so the finally's ShowCamera follows it even if
                    // analysis throws.
                    reducer.dispatch(GartaNiaEffect.NavigateToHome)

                    val result = onReceiptAnalyzeRequestUseCase.execute(event.isRetryFromConfirmation)
                    // Each of the four LanleBexEvent outcomes maps to exactly one reducer effect.
                    // Idle opens receipt info input instead of showing a result or a dialog.
                    when (result) {
                        LanleBexEvent.Idle -> {
                            reducer.dispatch(GartaNiaEffect.ShowReceiptInfoInput)
                        }

                        is LanleBexEvent.ReceiptAnalyzeCompleted -> {
                            reducer.dispatch(
                                GartaNiaEffect.SetReceiptAnalyzeResult(
                                    receiptAnalyzeResult = result.receiptAnalyzeResult,
                                    isGartaNiaContinuable = result.isGartaNiaContinuable
                                )
                            )
                        }

                        is LanleBexEvent.ReceiptAnalyzeFailed -> {
                            reducer.dispatch(
                                GartaNiaEffect.ShowReceiptAnalyzeFailedDialog(
                                    receiptAnalyzeResult = result.receiptAnalyzeResult,
                                    isGartaNiaContinuable = result.isGartaNiaContinuable
                                )
                            )
                        }

                        is LanleBexEvent.FetchShopNetworkError -> {
                            reducer.dispatch(
                                GartaNiaEffect.ShowFetchShopNetworkErrorDialog(
                                    receiptPhoneNumber = result.receiptPhoneNumber,
                                    receiptInfoSummary = result.receiptInfoSummary,
                                    isGartaNiaContinuable = result.isGartaNiaContinuable,
                                )
                            )
                        }
                    }
                } catch (e: CancellationException) {
                    // Rethrowing keeps coroutine cancellation working. Without this, the Throwable
                    // catch below would turn a cancelled scope into an error dialog.
                    throw e
                } catch (e: Throwable) {
                    // Catching Throwable turns any other failure in this branch into an error dialog
                    // instead of letting it leave the coroutine.
                    errorHelper.handleError(e, ErrorDisplayType.DIALOG)
                } finally {
                    // Runs after success, after a handled error and after a rethrown cancellation
                    // alike.
                    reducer.dispatch(GartaNiaEffect.ShowCamera)
                }

                is GartaNiaEvent.OnFetchShopNetworkErrorDialogRetryButtonClick -> {
                    // Dispatched before the try, so it precedes NavigateToHome and lies outside
                    // the error handling.
                    reducer.dispatch(GartaNiaEffect.ShowLoading)
                    try {
                        reducer.dispatch(GartaNiaEffect.NavigateToHome)

                        // Feeds back the phone number, summary and continuable flag that the
                        // earlier FetchShopNetworkError dialog carried through the event, so the
                        // retry works on the same data.
                        val result =
                            onFetchShopNetworkErrorDialogRetryButtonClickUseCase.execute(
                                receiptPhoneNumber = event.receiptPhoneNumber,
                                receiptInfoSummary = event.receiptInfoSummary,
                                isGartaNiaContinuable = event.isGartaNiaContinuable
                            )
                        // A second network error reopens the dialog with the values the retry
                        // returned, so the user can keep retrying from the latest data.
                        when (result) {
                            is ReceiptAnalyzeRetryResult.ReceiptAnalyzeCompleted -> {
                                reducer.dispatch(
                                    GartaNiaEffect.SetReceiptAnalyzeResult(
                                        receiptAnalyzeResult = result.receiptAnalyzeResult,
                                        isGartaNiaContinuable = result.isGartaNiaContinuable
                                    )
                                )
                            }

                            is ReceiptAnalyzeRetryResult.FetchShopNetworkError -> {
                                reducer.dispatch(
                                    GartaNiaEffect.ShowFetchShopNetworkErrorDialog(
                                        receiptPhoneNumber = result.receiptPhoneNumber,
                                        receiptInfoSummary = result.receiptInfoSummary,
                                        isGartaNiaContinuable = result.isGartaNiaContinuable
                                    )
                                )
                            }
                        }
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Throwable) {
                        // Same handling as the analyze branch: anything other than cancellation
                        // becomes a dialog, and the finally still shows the camera.
                        errorHelper.handleError(e, ErrorDisplayType.DIALOG)
                    } finally {
                        reducer.dispatch(GartaNiaEffect.ShowCamera)
                    }
                }

                is GartaNiaEvent.OnRetryGartaNiaButtonClick -> processRetryGartaNiaRequest(
                    event.receiptShopName,
                    event.isRetryFromConfirmation
                )

                is GartaNiaEvent.OnGartaNiaContinuationButtonClick -> {
                    // Dispatched before the use case is invoked through its operator form.
                    reducer.dispatch(GartaNiaEffect.NavigateBack)
                    // event.receiptShopName fills receiptPhoneNumber and
                    // event.isRetryFromConfirmation fills isGartaNiaContinuable.
                    onGartaNiaContinuationButtonClickUseCase(
                        receiptPhoneNumber = event.receiptShopName,
                        isGartaNiaContinuable = event.isRetryFromConfirmation
                    )
                    // Sent only once the use case has returned, so navigation never runs ahead of
                    // that work.
                    effects.send(
                        GartaNiaNavigation.NavigateForward
                    )
                    reducer.dispatch(GartaNiaEffect.HideLoading)
                }

                // Calls no use case. The only reaction is a NavigateFinish navigation.
                GartaNiaEvent.OnBackPressed -> effects.send(
                    GartaNiaNavigation.NavigateFinish
                )

                is GartaNiaEvent.OnBackAfterReceiptAnalyze -> processRetryGartaNiaRequest(
                    event.receiptShopName,
                    event.isRetryFromConfirmation
                )

                is GartaNiaEvent.OnRetryOptionsBottomSheetAllButtonClick -> {
                    reducer.dispatch(GartaNiaEffect.NavigateBack)
                    // NavigateFinish is sent before the use case and NavigateClose after it, so
                    // one click yields two navigations in that order.
                    effects.send(
                        GartaNiaNavigation.NavigateFinish
                    )
                    // Takes the same two event fields as the continuation branch, mapped onto the
                    // same parameter names.
                    onRetryOptionsBottomSheetAllButtonClickUseCase(
                        receiptPhoneNumber = event.receiptShopName,
                        isGartaNiaContinuable = event.isRetryFromConfirmation
                    )
                    effects.send(
                        GartaNiaNavigation.NavigateClose
                    )
                    reducer.dispatch(GartaNiaEffect.HideLoading)
                }

                // Like OnBackPressed, cancelling the bottom sheet only sends NavigateFinish.
                GartaNiaEvent.OnRetryOptionsBottomSheetCancelButtonClick -> effects.send(
                    GartaNiaNavigation.NavigateFinish
                )

                is GartaNiaEvent.OnRetryOptionsBottomSheetLastOneButtonClick -> {
                    reducer.dispatch(GartaNiaEffect.NavigateBack)
                    // Same two-navigation order as the "all" button: Finish first, then Close once
                    // the use case has finished.
                    effects.send(
                        GartaNiaNavigation.NavigateFinish
                    )
                    // receiptShopName is passed as code and isRetryFromConfirmation as
                    // isConversationActive.
                    onRetryOptionsBottomSheetLastOneButtonClickUseCase.execute(
                        code = event.receiptShopName,
                        isConversationActive = event.isRetryFromConfirmation
                    )
                    effects.send(
                        GartaNiaNavigation.NavigateClose
                    )
                    reducer.dispatch(GartaNiaEffect.HideLoading)
                }

                is GartaNiaEvent.OnReceiptAnalyzeFailedDialogRetryButtonClick -> {
                    // Loading is shown before NavigateBack. The use case receives only the flag
                    // and no analyze result.
                    reducer.dispatch(GartaNiaEffect.ShowLoading)
                    reducer.dispatch(GartaNiaEffect.NavigateBack)
                    // The result of execute is not inspected, so NavigateClose follows whatever
                    // the use case did.
                    onReceiptAnalyzeFailedDialogRetryButtonClickUseCase.execute(
                        isGartaNiaContinuable = event.isRetryFromConfirmation
                    )
                    effects.send(
                        GartaNiaNavigation.NavigateClose
                    )
                    reducer.dispatch(GartaNiaEffect.HideLoading)
                }

                is GartaNiaEvent.OnReceiptAnalyzeFailedDialogRegisterAsIsButtonClick -> {
                    // Calls no use case: the analyze result and continuable flag carried by the
                    // failed dialog's event are dispatched as if analysis had completed.
                    reducer.dispatch(GartaNiaEffect.ShowLoading)
                    reducer.dispatch(
                        GartaNiaEffect.SetReceiptAnalyzeResult(
                            receiptAnalyzeResult = event.receiptAnalyzeResult,
                            isGartaNiaContinuable = event.isGartaNiaContinuable
                        )
                    )
                }

                is GartaNiaEvent.OnRegisterButtonClick -> {
                    reducer.dispatch(GartaNiaEffect.NavigateBack)
                    // Skipped opens the discard confirmation through the reducer, while Registered
                    // sends NavigateBackward. isReceiptInfoReadFailConsecutive fills
                    // scheduleReEntered and selectedCalendarDate fills receiptYmd.
                    when (onRegisterButtonClickUseCase(
                        isGartaNiaContinuable = event.isRetryFromConfirmation,
                        scheduleReEntered = event.isReceiptInfoReadFailConsecutive,
                        receiptYmd = event.selectedCalendarDate,
                        registeredShop = event.receiptShop
                    )) {
                        ReceiptRegisterResult.Skipped -> {
                            reducer.dispatch(GartaNiaEffect.ShowDiscardConfirmDialog)
                        }

                        ReceiptRegisterResult.Registered -> effects.send(
                            GartaNiaNavigation.NavigateBackward
                        )
                    }
                    // Dispatched after either register result.
                    reducer.dispatch(GartaNiaEffect.HideLoading)
                }

                is GartaNiaEvent.OnConfirmReceiptDuplicationDialogRegisterButtonClick -> {
                    reducer.dispatch(GartaNiaEffect.ShowLoading)
                    reducer.dispatch(GartaNiaEffect.NavigateBack)
                    // Takes the same four event values as the register button, renamed: the
                    // fail-consecutive flag becomes throughFlag and the retry flag becomes
                    // addFlag.
                    onConfirmReceiptDuplicationDialogRegisterButtonClickUseCase.execute(
                        throughFlag = event.isReceiptInfoReadFailConsecutive,
                        addFlag = event.isRetryFromConfirmation,
                        ymd = event.selectedCalendarDate,
                        shop = event.receiptShop
                    )
                    // Sent regardless of the use case outcome, which is not read.
                    effects.send(
                        GartaNiaNavigation.NavigateBackward
                    )
                    reducer.dispatch(GartaNiaEffect.HideLoading)
                }

                // Cancelling the register confirmation only dispatches NavigateBack. No use case
                // runs and no navigation is sent.
                GartaNiaEvent.OnRegisterConfirmationDialogCancelButtonClick -> reducer.dispatch(GartaNiaEffect.NavigateBack)

                GartaNiaEvent.OnDismiss -> {
                    // Dismissal only dispatches ShowLoading. Nothing here dispatches a matching
                    // HideLoading.
                    reducer.dispatch(GartaNiaEffect.ShowLoading)
                }
            }
        }
    }
}
