package veltevan

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.viewmodel.error.ErrorHandler
import kotlinx.coroutines.channels.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import startflow.StartFlowState
import startflow.StartFlowUseCase

class ServerBusyV2ViewModelImpl(
    private val reducer: ServerBusyV2Reducer,
    private val startFlowUseCase: StartFlowUseCase,
    private val error: ErrorHandler
) : BaseViewModel() {
    override val state: LiveData<ServerBusyV2State>
        get() = reducer.state

    /**
     * receiveAsFlow hands each effect to a single collector, so effects are not replayed.
     */
    private val effects = createEffectChannel()

    override val effectFlow: Flow<Effect>
        get() = effects.receiveAsFlow()

    override fun getCurrentState(): ServerBusyV2State = reducer.getCurrentState()

    override fun dispatch(event: Event) {
        // Each event runs in its own coroutine, cancelled when the ViewModel is cleared, so the
        // long OnCreate collection never blocks clicks.
        viewModelScope.launch {
            when (event) {
                Event.OnCreate -> {
                    // Collection suspends until the flow completes. A WaitState count of 3 gives a
                    // suffix of three "…" characters; 0 gives an empty suffix.
                    startFlowUseCase.load(durationSec = 120).collect {
                        when (it) {
                            is StartFlowState.WaitState -> reducer.dispatch(
                                ServerBusyV2Action.UpdateSuffix(
                                    suffix = "\u2026".repeat(it.threeDotLeaderCount)
                                )
                            )

                            is StartFlowState.EndState -> reducer.dispatch(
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

                Event.OnReturnClicked -> effects.send(
                    Effect.Close
                )
            }
        }
    }
}
