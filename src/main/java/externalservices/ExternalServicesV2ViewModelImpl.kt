/*
 * Translates view events into reducer actions or one-shot effects. Each sendEvent call launches
 * its own coroutine in viewModelScope. OnCreate streams connection data from the repository into
 * UpdateConnection. The three exchange clicks show the SMS dialog when unauthenticated and
 * otherwise emit an exchange effect, and dialog events dismiss it. State is read from the reducer,
 * effects from a channel exposed as a flow.
 */
package externalservices

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.externalservices.SearchRepository
import app.viewmodel.error.ErrorHandler
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class ExternalServicesV2ViewModelImpl(
    private val reducer: ExternalServicesV2Store,
    private val onCreateUseCase: SearchRepository,
    private val error: ErrorHandler,
) : BaseViewModel() {
    /**
     * With receiveAsFlow, each effect is taken by one collector only and is not replayed to later
     * collectors.
     */
    private val effects: Channel<Effect> = createEffectChannel()

    override fun getState(): LiveData<ExternalServicesV2State> = reducer.state

    override fun getCurrentState(): ExternalServicesV2State = reducer.getCurrentState()

    override fun getEffects(): Flow<Effect> = effects.receiveAsFlow()

    override fun sendEvent(event: Event) {
        // Launching per event lets sendEvent return at once; a suspended send or a long OnCreate
        // collection does not block the caller, and work stops when viewModelScope is cancelled on
        // clear.
        viewModelScope.launch {
            when (event) {
                is Event.OnCreate -> {
                    // Collection continues for every emission, so each new value dispatches a full
                    // UpdateConnection; sptvActive feeds the DAccount flag and isSelfLinked the
                    // Aquos flag.
                    onCreateUseCase.execute().collect {
                        with(it) {
                            reducer.dispatch(
                                Action.UpdateConnection(
                                    isDAccountConnected = sptvActive,
                                    isWaonConnected = isWaonLinked,
                                    isPexConnected = isPexLinked,
                                    isAquosConnected = isSelfLinked,
                                    isSmsAuthenticated = isSmsAuthenticated,
                                )
                            )
                        }
                    }
                }
                is Event.OnDAccountClick -> {
                    // The flag comes from the event rather than from state, so the view must pass
                    // the current isSmsAuthenticated; false shows the dialog, true emits the
                    // effect.
                    if (!event.isSmsAuthenticated) {
                        reducer.dispatch(Action.ShowSmsAuthenticationDialog)
                    } else {
                        effects.send(Effect.CallDPointExchange)
                    }
                }
                is Event.OnWaonClick -> {
                    if (!event.isSmsAuthenticated) {
                        reducer.dispatch(Action.ShowSmsAuthenticationDialog)
                    } else {
                        effects.send(Effect.CallWaonExchange)
                    }
                }
                is Event.OnPexClick -> {
                    if (!event.isSmsAuthenticated) {
                        reducer.dispatch(Action.ShowSmsAuthenticationDialog)
                    } else {
                        effects.send(Effect.CallPexExchange)
                    }
                }
                is Event.OnAquosClick -> {
                    effects.send(Effect.CallAquosInfo)
                }
                is Event.OnAuthenticationClick -> {
                    // The dialog is dismissed before the authentication effect is sent, so
                    // handling the effect does not happen with the dialog still requested.
                    reducer.dispatch(Action.DismissDialog)
                    effects.send(Effect.CallSmsAuthentication)
                }
                is Event.OnDismissDialog -> {
                    reducer.dispatch(Action.DismissDialog)
                }
            }
        }
    }
}
