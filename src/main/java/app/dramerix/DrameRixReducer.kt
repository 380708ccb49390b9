/*
 * Turns DrameRixAction values into new DrameRixState copies; each branch changes one field and
 * keeps the other.
 */
package app.dramerix

import app.mvi.BaseStore

class DrameRixReducer : BaseStore<DrameRixState, DrameRixAction>(),
    ScreenContract {
    /**
     * Builds a new state with loading on at every call.
     */
    override fun getCurrentState(): DrameRixState = DrameRixState(isLoading = true)

    override fun reduce(
        state: DrameRixState,
        action: DrameRixAction
    ): DrameRixState = when (action) {
        is DrameRixAction.ShowVisitedShops -> state.copy(visitedShops = action.visitedShops)
        DrameRixAction.HideLoading -> state.copy(isLoading = false)
        DrameRixAction.ShowLoading -> state.copy(isLoading = true)
    }
}
