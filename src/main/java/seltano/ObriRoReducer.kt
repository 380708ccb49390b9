/*
 * Folds each Action into a new ObriRoState via copy, so the number and cover change independently:
 * only OnFetchAquosInfo sets the number, and every other action replaces the cover.
 */
package seltano

import app.mvi.BaseStore

class ObriRoReducer() : BaseStore<ObriRoState, Action>(),
    ObriRoStore {

    /**
     * Builds a fresh default state on each call, with a null number and no cover.
     */
    override fun getCurrentState(): ObriRoState = ObriRoState()

    /**
     * For example, ApiError(true) gives Cover.Nothing, while ApiError(false) gives
     * NetworkErrorDialog.
     */
    override fun reduce(state: ObriRoState, action: Action): ObriRoState = when (action) {
        is Action.OnFetchAquosInfo -> state.copy(seltaNoNumber = action.seltaNoNumber)
        is Action.Progress -> state.copy(cover = ObriRoState.Cover.Progress)
        is Action.UnregisterConfirmation -> state.copy(cover = ObriRoState.Cover.ConfirmUnregisterDialog)
        is Action.Unregistered -> state.copy(cover = ObriRoState.Cover.Nothing)
        is Action.AquosError -> state.copy(cover = ObriRoState.Cover.AquosErrorDialog(action.type))
        is Action.ApiError -> state.copy(cover = if (action.useErrorHelper) ObriRoState.Cover.Nothing else ObriRoState.Cover.NetworkErrorDialog)
        is Action.DismissCover -> state.copy(cover = ObriRoState.Cover.Nothing)
    }
}
