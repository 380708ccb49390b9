/*
 * Turns terms-screen UI events into reducer actions and one-shot dialog effects, each handled in
 * its own coroutine on viewModelScope. Screen state lives only in the reducer, which backs both
 * currentState and the LiveData. Load, agree and unregister follow the same sequence: clear the
 * error helper, push Progress, run the use case, then either report success or map the caught
 * exception to an error action.
 */
package teltaro

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import api.ApiNotFoundException
import api.ApiTimeoutException
import api.ConnectionException
import app.ui.error.AquosErrorType
import app.viewmodel.error.ErrorDisplayType
import app.viewmodel.error.ErrorHandler
import seltano.terms.TeltaRoAgreeUseCase
import seltano.terms.TeltaRoLoadUseCase
import seltano.terms.TeltaRoUnregisterUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class TeltaRoViewModelImpl(
    private val reducer: PointExchangeRow,
    private val agreeUseCase: TeltaRoAgreeUseCase,
    private val unregisterUseCase: TeltaRoUnregisterUseCase,
    private val loadUseCase: TeltaRoLoadUseCase,
    override val errorHelper: ErrorHandler
) : BaseViewModel() {

    /**
     * Read through receiveAsFlow, so each effect is delivered to only one collector and consumed
     * once.
     */
    private val effects = createEffectChannel<DialogAction>()

    override fun currentState(): TermsState = reducer.currentState()
    override fun observeEffects(): Flow<DialogAction> = effects.receiveAsFlow()

    override fun getState(): LiveData<TermsState> = reducer.state

    override fun onEvent(event: UiEvent) {
        viewModelScope.launch {
            when (event) {
                is UiEvent.OnDisagreeClick -> {
                    // Only asks the reducer to show the unregister confirmation; the actual
                    // unregister call waits for the dialog's positive click.
                    reducer.reduce(TermsAction.UnregisterConfirmation)
                }

                is UiEvent.OnConfirmUnregisterDialogPositiveClick -> {
                    // Releasing first means a previous error cannot linger on screen while the new
                    // request is in progress.
                    errorHelper.release()
                    reducer.reduce(TermsAction.Progress)
                    try {
                        unregisterUseCase.execute()
                        // Success produces no reducer action; the Close effect is the only signal
                        // the UI gets.
                        effects.send(DialogAction.Close)
                    } catch (_: ApiTimeoutException) {
                        // The order of the catch clauses matters: specific API failures are
                        // matched first, and only the final fallback reports through errorHelper,
                        // which is why useErrorHelper is true there alone.
                        reducer.reduce(TermsAction.UnregisterApiError(useErrorHelper = false))
                    } catch (_: ApiNotFoundException) {
                        reducer.reduce(TermsAction.UnregisterAquosError(type = AquosErrorType.UNREGISTERED_USER))
                    } catch (_: ConnectionException) {
                        reducer.reduce(TermsAction.UnregisterAquosError(type = AquosErrorType.SERVER))
                    } catch (e: Throwable) {
                        errorHelper.handleError(e, ErrorDisplayType.DIALOG)
                        reducer.reduce(TermsAction.UnregisterApiError(useErrorHelper = true))
                    }
                }

                is UiEvent.OnDialogDismiss -> {
                    reducer.reduce(TermsAction.DismissCover)
                }

                UiEvent.OnLoad -> {
                    errorHelper.release()
                    reducer.reduce(TermsAction.Progress)
                    try {
                        val result = loadUseCase.execute()
                        reducer.reduce(TermsAction.OnLoaded(termsOfService = result.termsOfService))
                    } catch (_: ApiTimeoutException) {
                        // Only a timeout marks the error as retryable; every other exception is
                        // shown as a dialog with retry = false.
                        reducer.reduce(TermsAction.LoadError(retry = true))
                    } catch (e: Exception) {
                        errorHelper.handleError(e, ErrorDisplayType.DIALOG)
                        reducer.reduce(TermsAction.LoadError(retry = false))
                    }
                }

                is UiEvent.OnAgreeClick -> {
                    errorHelper.release()
                    reducer.reduce(TermsAction.Progress)
                    try {
                        agreeUseCase.execute()
                        effects.send(DialogAction.Close)
                    } catch (_: ApiTimeoutException) {
                        reducer.reduce(TermsAction.AgreeApiError(useErrorHelper = false))
                    } catch (_: ApiNotFoundException) {
                        reducer.reduce(TermsAction.AgreeAquosError(type = AquosErrorType.UNREGISTERED_USER))
                    } catch (e: Exception) {
                        errorHelper.handleError(e, ErrorDisplayType.DIALOG)
                        reducer.reduce(TermsAction.AgreeApiError(useErrorHelper = true))
                    }
                }
            }
        }
    }
}
