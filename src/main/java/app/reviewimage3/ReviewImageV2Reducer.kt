/*
 * Turns each CoverAction into a new ReviewImageV2State by copying the given one. Image actions
 * edit only reviewImage and overlay actions replace only cover, so the two halves change
 * independently and one overlay replaces any earlier one.
 */
package app.reviewimage3

import app.mvi.BaseStore
import app.ui.compose.CoinEvent

class ReviewImageV2Reducer : BaseStore<ReviewImageV2State, CoverAction>(), ReviewImageReducer {
    /**
     * Builds a fresh default state on each call: id 0, empty url, PACKAGE, public, no cover.
     */
    override fun getCurrentState(): ReviewImageV2State = ReviewImageV2State()

    override fun reduce(state: ReviewImageV2State, action: CoverAction): ReviewImageV2State = when (action) {
        is CoverAction.OnCreate -> state.copy(reviewImage = action.reviewImage)
        is CoverAction.UpdateKind -> state.copy(reviewImage = state.reviewImage.copy(kind = action.kind))
        // Negates the current flag, so two presses restore it: true becomes false, then true
        // again.
        CoverAction.UpdateIsPublic -> state.copy(reviewImage = state.reviewImage.copy(
            isPublic = !state.reviewImage.isPublic
        ))
        CoverAction.UpdateProgressAsRegister -> state.copy(cover = ReviewImageV2State.Cover.ProgressRegister)
        CoverAction.UpdateProgressAsUpdate -> state.copy(cover = ReviewImageV2State.Cover.ProgressUpdate)
        CoverAction.UpdateProgressAsDelete -> state.copy(cover = ReviewImageV2State.Cover.ProgressDelete)
        is CoverAction.ShowCodeCoinGetAnimation -> state.copy(
            cover = ReviewImageV2State.Cover.CodeCoinPopup(CoinEvent.Animate(action.coin))
        )
        CoverAction.ShowConfirmDelete -> state.copy(cover = ReviewImageV2State.Cover.ConfirmDeleteDialog)
        CoverAction.DismissCover -> state.copy(cover = ReviewImageV2State.Cover.NoCover)
    }
}
