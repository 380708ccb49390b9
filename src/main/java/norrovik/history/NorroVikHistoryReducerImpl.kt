/*
 * Maps each history action to a new state in which only the cover changes: it either opens the
 * about dialog or clears it. The view model feeds actions in through dispatch.
 */
package norrovik.history

import app.mvi.BaseStore

class NorroVikHistoryReducerImpl : BaseStore<NorroVikHistoryState, NorroVikHistoryAction>(), NorroVikHistoryReducer {
    /**
     * Builds a new default state on each call.
     */
    override fun getCurrentState(): NorroVikHistoryState = NorroVikHistoryState()

    override fun reduce(
        state: NorroVikHistoryState,
        action: NorroVikHistoryAction
    ): NorroVikHistoryState = when (action) {
        is NorroVikHistoryAction.ShowAboutNorroVikDialog -> {
            // copy keeps the counts and icon rows unchanged.
            state.copy(
                cover = NorroVikHistoryState.NorroVikHistoryCover.AboutNorroVikDialog
            )
        }
        is NorroVikHistoryAction.DismissCover -> {
            state.copy(
                cover = NorroVikHistoryState.NorroVikHistoryCover.Nothing
            )
        }
    }
}
