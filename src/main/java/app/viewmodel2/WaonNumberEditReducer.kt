/*
 * Turns WaonNumberEditResult values into the next WaonNumberEditState and changes only the status,
 * through withStatus. Loading maps to the Loading status and Reset maps to Idle. Each failure kind
 * maps one-to-one to the error kind with the same name, so the view can tell the failures apart.
 */
package app.viewmodel2

import app.mvi.BaseStore

class WaonNumberEditReducer : BaseStore<WaonNumberEditState, WaonNumberEditResult>(),
    ScreenViewModelContract {

    /**
     * Returns a fresh default state on every call, not the latest reduced one.
     */
    override fun getCurrentState(): WaonNumberEditState = WaonNumberEditState()

    override fun reduce(
        state: WaonNumberEditState,
        action: WaonNumberEditResult
    ): WaonNumberEditState = when (action) {
        WaonNumberEditResult.Loading ->
            state.withStatus(WaonNumberEditState.Status.Loading)

        is WaonNumberEditResult.Failed -> {
            // This when has no else branch, so it must cover every failure kind, and adding a kind
            // requires a new branch here.
            val errorKind = when (action.kind) {
                WaonNumberEditResult.Failed.Kind.INCORRECT ->
                    WaonNumberEditState.Status.Error.Kind.INCORRECT
                WaonNumberEditResult.Failed.Kind.JMB ->
                    WaonNumberEditState.Status.Error.Kind.JMB
                WaonNumberEditResult.Failed.Kind.UNPROCESSABLE_ENTITY ->
                    WaonNumberEditState.Status.Error.Kind.UNPROCESSABLE_ENTITY
                WaonNumberEditResult.Failed.Kind.NETWORK ->
                    WaonNumberEditState.Status.Error.Kind.NETWORK
            }
            state.withStatus(WaonNumberEditState.Status.Error(errorKind))
        }

        WaonNumberEditResult.Reset ->
            state.withStatus(WaonNumberEditState.Status.Idle)
    }
}
