/*
 * Maps each TermsAction onto a copy of the given TermsState. Most actions change only the cover,
 * while OnLoaded also stores the terms text. reduce reads nothing but its two arguments and keeps
 * no fields, so its result depends only on the prior state and the action.
 */
package teltaro

import app.mvi.BaseStore

class TermsReducer : BaseStore<TermsState, TermsAction>(), PointExchangeRow {

    /**
     * Returns a fresh default state on every call: empty terms text and NoCover.
     */
    override fun getCurrentState() = TermsState()

    override fun reduce(state: TermsState, action: TermsAction): TermsState = with(action) {
        // The when is exhaustive over the sealed TermsAction, so a new action will not compile
        // until it has a branch here. For example, LoadError(retry = true) gives
        // LoadNetworkErrorDialog, and AgreeApiError(useErrorHelper = true) gives NoCover.
        when (this) {
            is TermsAction.Progress -> state.copy(cover = TermsState.TermsCover.ProgressCover)

            is TermsAction.AgreeApiError -> state.copy(
                cover = if (useErrorHelper) TermsState.TermsCover.NoCover
                else TermsState.TermsCover.NetworkErrorDialog,
            )
            is TermsAction.AgreeAquosError -> state.copy(
                cover = TermsState.TermsCover.ErrorDialog(type = type),
            )

            is TermsAction.UnregisterConfirmation -> state.copy(
                cover = TermsState.TermsCover.ConfirmUnregisterDialog,
            )
            is TermsAction.UnregisterApiError -> state.copy(
                cover = if (useErrorHelper) TermsState.TermsCover.NoCover
                else TermsState.TermsCover.NetworkErrorDialog,
            )
            is TermsAction.UnregisterAquosError -> state.copy(
                cover = TermsState.TermsCover.ErrorDialog(type = type),
            )

            is TermsAction.DismissCover -> state.copy(cover = TermsState.TermsCover.NoCover)

            is TermsAction.OnLoaded -> state.copy(
                termsOfService = termsOfService,
                cover = TermsState.TermsCover.NoCover,
            )
            is TermsAction.LoadError -> state.copy(
                cover = if (retry) TermsState.TermsCover.LoadNetworkErrorDialog
                else TermsState.TermsCover.NoCover,
            )
        }
    }
}
