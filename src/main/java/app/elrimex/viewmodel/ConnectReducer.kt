/*
 * Turns cover actions into new connect screen states as a store. Each action yields a copy of the
 * incoming state in which the dialog field is replaced, and for a loaded action the terms text
 * too. No branch reads the old dialog, so the latest action alone decides which dialog shows.
 */
package app.elrimex.viewmodel

import app.elrimex.viewmodel.ConnectState.ConnectDialogState.AquosErrorDialogState
import app.elrimex.viewmodel.ConnectState.ConnectDialogState.ConnectNetworkErrorDialogState
import app.elrimex.viewmodel.ConnectState.ConnectDialogState.LoadNetworkErrorDialogState
import app.elrimex.viewmodel.ConnectState.ConnectDialogState.NothingDialogState
import app.elrimex.viewmodel.ConnectState.ConnectDialogState.ProgressDialogState
import app.mvi.BaseStore

class ConnectReducer : BaseStore<ConnectState, CoverAction>(), ConnectStore {
    /**
     * Returns a fresh default state on each call: empty terms text and no dialog.
     */
    override fun getCurrentState(): ConnectState = ConnectState()

    override fun reduce(state: ConnectState, action: CoverAction): ConnectState {
        return when (action) {
            is CoverAction.ShowProgressAction -> {
                state.copy(
                    cover = ProgressDialogState
                )
            }
            is CoverAction.CoverLoadedAction -> {
                state.copy(
                    termsOfService = action.termsOfService,
                    cover = NothingDialogState
                )
            }
            is CoverAction.ShowConnectNetworkErrorAction -> {
                state.copy(
                    cover = ConnectNetworkErrorDialogState
                )
            }
            is CoverAction.LoadErrorAction -> {
                state.copy(
                    cover = if (action.retry) { LoadNetworkErrorDialogState } else {
                        NothingDialogState
                    }
                )
            }
            is CoverAction.DismissCoverAction -> {
                state.copy(
                    cover = NothingDialogState
                )
            }
            is CoverAction.ShowAquosErrorDialogAction -> {
                state.copy(
                    cover = AquosErrorDialogState(action.aquosError)
                )
            }
        }
    }
}
