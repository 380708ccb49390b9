/*
 * Turns busy-screen actions into new states by copying the given state.
 */
package veltevan

import app.mvi.BaseStore

class ServerBusyV2ReducerImpl : BaseStore<ServerBusyV2State, ServerBusyV2Action>(), ServerBusyV2Reducer {
    override fun getCurrentState(): ServerBusyV2State {
        return ServerBusyV2State()
    }

    /**
     * UpdateSuffix changes only the suffix, and the other fields keep their values.
     */
    override fun reduce(state: ServerBusyV2State, action: ServerBusyV2Action): ServerBusyV2State = when (action) {
        is ServerBusyV2Action.UpdateSuffix -> state.copy(
            suffix = action.suffix
        )

        // Elapsed ends the wait: it hides progress, clears the suffix and enables the button.
        ServerBusyV2Action.Elapsed -> state.copy (
            showProgress = false,
            suffix = "",
            isButtonEnabled = true
        )
    }
}
