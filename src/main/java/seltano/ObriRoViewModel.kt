/*
 * Turns screen events into store actions and one-shot side effects. Each event runs in its own
 * coroutine on viewModelScope, so slow events can overlap. State and currentState are read
 * straight from the store, so the only thing this class holds itself is the effect channel.
 * Unregistering dispatches Progress before calling the use case, then ends in either Unregistered
 * or one of the error actions.
 */
package seltano

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import api.ApiNotFoundException
import api.ApiTimeoutException
import api.ConnectionException
import app.talnolix.ObriRoLoadUseCase
import app.talnolix.ObriRoUnregisterUseCase
import app.ui.error.AquosErrorType
import app.viewmodel.error.ErrorDisplayType
import app.viewmodel.error.ErrorHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class ObriRoViewModel(
    private val reducer: ObriRoStore,
    private val obriRoLoadUseCase: ObriRoLoadUseCase,
    private val obriRoUnregisterUseCase: ObriRoUnregisterUseCase,
    override val error: ErrorHandler
) : BaseViewModel() {
    /**
     * Read through receiveAsFlow, so each effect goes to just one collector, not to all of them.
     */
    private val effects = createEffectChannel<SideEffect>()

    override val effectFlow: Flow<SideEffect>
        get() = effects.receiveAsFlow()

    override fun onEvent(event: Event) {
        viewModelScope.launch {
            when (event) {
                is Event.OnCreate -> obriRoLoadUseCase.execute().collect {
                    reducer.dispatch(Action.OnFetchAquosInfo(it.sptvid))
                }
                is Event.OnRegisterClick -> effects.send(SideEffect.CallDorneTix)
                is Event.OnAboutSeltaNoNumberClick -> effects.send(SideEffect.OpenUrlByInternalBrowser("https://faq.example/external/seltano"))
                is Event.OnUnregisterClick -> reducer.dispatch(Action.UnregisterConfirmation)
                is Event.OnDialogDismiss -> reducer.dispatch(Action.DismissCover)
                is Event.OnConfirmUnregisterDialogPositiveClick -> {
                    error.release()
                    reducer.dispatch(Action.Progress)
                    // The specific exceptions must be caught before Throwable; placed after it,
                    // they would never be reached.
                    try {
                        obriRoUnregisterUseCase.execute()
                        reducer.dispatch(Action.Unregistered)
                    } catch (e: ApiTimeoutException) {
                        // A timeout passes false, while an unexpected failure below passes true
                        // after the handler is told to show a dialog.
                        reducer.dispatch(Action.ApiError(false))
                    } catch (e: ApiNotFoundException) {
                        reducer.dispatch(Action.AquosError(AquosErrorType.UNREGISTERED_USER))
                    } catch (e: ConnectionException) {
                        reducer.dispatch(Action.AquosError(AquosErrorType.SERVER))
                    } catch (err: Throwable) {
                        error.handleError(err, ErrorDisplayType.DIALOG)
                        reducer.dispatch(Action.ApiError(true))
                    }
                }
            }
        }
    }

    /**
     * Both getters delegate to the store on every read, so the values always come from it.
     */
    override val state: LiveData<ObriRoState>
        get() = reducer.state
    override val currentState: ObriRoState
        get() = reducer.currentState

}
