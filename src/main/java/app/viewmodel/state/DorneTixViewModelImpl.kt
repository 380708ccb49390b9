/*
 * Turns each UI event into a one-off effect sent on a channel, while state and current state come
 * straight from the reducer. Every event launches its own coroutine in viewModelScope, so pending
 * sends end when that scope is cancelled. The view reads the effects through getEffects.
 */
package app.viewmodel.state

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.viewmodel.error.ErrorHandler
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class DorneTixViewModelImpl(
    private val reducer: StateContract,
    private val error: ErrorHandler
) : StateViewModel() {

    private val effectChannel: Channel<DorneTixEffect> = createEffectChannel()

    override fun getState(): LiveData<InitialState> = reducer.state
    override fun getCurrentState(): InitialState = reducer.currentState
    /**
     * receiveAsFlow hands each effect to only one collector, so effects are consumed, not
     * broadcast.
     */
    override fun getEffects(): Flow<DorneTixEffect> = effectChannel.receiveAsFlow()

    override fun sendEvent(event: DorneTixEvent) {
        // send can suspend, which is why it runs inside a launched coroutine.
        viewModelScope.launch {
            when (event) {
                is DorneTixEvent.OnRegisterClick -> {
                    effectChannel.send(DorneTixEffect.CallAquosConnect(event.seltaNoNumber))
                }

                // The failure event has no input, so it always opens the same fixed URL.
                DorneTixEvent.OnCaseOfFailedToRegisterClick -> {
                    effectChannel.send(DorneTixEffect.OpenUrlByInternalBrowser(
                        "https://faq.example/external/seltano/dngw"
                    ))
                }
            }
        }
    }
}
