/*
 * Drives the server-busy screen: each UI event comes in through onEvent and is handled in its own
 * coroutine on viewModelScope. OnCreate runs the start-flow use case and turns its Wait and End
 * emissions into reducer actions, which update the state LiveData the reducer exposes. Button
 * clicks instead send one-shot effects through a channel that is exposed as a flow.
 */
package veltevan

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.viewmodel.error.ErrorHandler
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import app.coin.loader.ServerBusyV2State as StartFlowState
import app.coin.loader.ServerBusyV2StartFlowUseCase as StartFlowUseCase

class ServerBusyV2ViewModelImpl(
    private val reducer: ServerBusyV2Reducer,
    private val startFlowUseCase: StartFlowUseCase,
    private val error: ErrorHandler
) : BaseViewModel() {
    override val state: LiveData<ServerBusyV2State>
        get() = reducer.state

    /**
     * Effects go through a channel, and receiveAsFlow hands each effect to only one collector.
     */
    private val effects = createEffectChannel()

    override val effect: Flow<Effect>
        get() = effects.receiveAsFlow()

    override val currentState: ServerBusyV2State get() = reducer.getCurrentState()

    override fun onEvent(event: Event) {
        viewModelScope.launch {
            when (event) {
                Event.OnCreate -> {
                    // Collection suspends until the use-case flow completes, so a second OnCreate
                    // would start a second collection that runs alongside the first.
                    startFlowUseCase.execute(waitSeconds = 120).collect {
                        // For example, a Wait with threeDotLeaderCount 3 becomes a suffix of three
                        // ellipsis characters.
                        when (it) {
                            is StartFlowState.Wait -> reducer.dispatch(
                                ServerBusyV2Action.UpdateSuffix(
                                    suffix = "\u2026".repeat(it.threeDotLeaderCount)
                                )
                            )

                            is StartFlowState.End -> reducer.dispatch(
                                ServerBusyV2Action.Elapsed
                            )
                        }
                    }
                }

                Event.OnSeeServiceFailureClicked -> effects.send(
                    Effect.OpenUrlByInternalBrowser(
                        url = "https://faq.provider.example/info/"
                    )
                )

                Event.OnSeeAboutCodeClicked -> effects.send(
                    Effect.OpenUrlByInternalBrowser(
                        url = "https://about.provider.example/"
                    )
                )

                // Close asks the screen to dismiss itself.
                Event.OnReturnClicked -> effects.send(
                    Effect.Close
                )
            }
        }
    }
}
