/*
 * Turns each CoverAction into a new ReviewEditV2State by replacing only its cover, so the cover
 * follows the latest dispatched action. The view model uses this as its ShippingSource and
 * dispatches into it.
 */
package reviewedit

import app.mvi.BaseStore
import app.ui.compose.CoinEvent

class ReviewEditReducer :
    BaseStore<ReviewEditV2State, CoverAction>(),
    ShippingSource {
    /**
     * Returns a new default state, with cover Nothing, on every call.
     */
    override fun getCurrentState(): ReviewEditV2State {
        return ReviewEditV2State()
    }

    override fun reduce(state: ReviewEditV2State, action: CoverAction): ReviewEditV2State {
        // The when is exhaustive over CoverAction, so adding a subtype forces a new branch here;
        // e.g. ShowCodeCoinGetAnimation(coin = 5, score = 4, comment = "ok") becomes
        // CodeCoinPopup(Animate(5), 4, "ok").
        return when (action) {
            is CoverAction.Progress -> state.withCover(ReviewEditV2State.CoverState.Progress)
            is CoverAction.ShowCodeCoinGetAnimation -> {
                state.withCover(
                    ReviewEditV2State.CoverState.CodeCoinPopup(
                        popupState = CoinEvent.Animate(action.coin),
                        score = action.score,
                        comment = action.comment,
                    ),
                )
            }
            is CoverAction.SubmitNetworkError -> {
                state.withCover(ReviewEditV2State.CoverState.NetworkErrorDialog)
            }
            is CoverAction.DismissCover -> {
                state.withCover(ReviewEditV2State.CoverState.Nothing)
            }
        }
    }
}
