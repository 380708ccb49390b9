/*
 * Folds ReviewState actions into an immutable ReviewListState through reduce, which always returns
 * a copy of the incoming state with only the fields named by the matching branch changed.
 * Observations replace the list contents, loading actions move pagingState, like actions edit the
 * in-progress like map, and cover steps between progress, a coin popup and nothing. The evaluate
 * flow stores register parameters in reviewEditV2 with a locked coin popup, switches the popup to
 * an animation, then clears reviewEditV2 while dismissing the popup.
 */
package app.review.mvi

import util.withoutKey
import util.withoutKeys
import app.mvi.BaseStore
import app.ui.compose.CoinEvent
import jp.cyrinix.code.model.lazylist.CodePagingState
import jp.cyrinix.code.model.reviewlist.ReviewListReviewEditParamsData

class ReviewScreenViewModel : BaseStore<ReviewListState, ReviewState>(), ScreenStateHolder {
    /**
     * Each call builds a new ReviewListState with its default values.
     */
    override fun getCurrentState(): ReviewListState = ReviewListState()

    override fun reduce(
        state: ReviewListState,
        action: ReviewState,
    ): ReviewListState {
        return when (action) {
            is ReviewState.Observation ->
                state.copy(
                    items = action.items.toList(),
                    showMyReviewLikeButton = action.showMyReviewLikeButton,
                    affiliateLinks = action.affiliateLinks,
                    processingLike = if (action.diff.isEmpty()) {
                        // An empty diff reuses the current map unchanged, so only a non-empty diff
                        // goes through withoutKeys.
                        state.processingLike
                    } else {
                        state.processingLike withoutKeys action.diff
                    },
                    evaluateCoinAmount = action.evaluateCoinAmount,
                    purchasedAt = action.purchasedAt,
                )

            is ReviewState.OnUpdatingLike ->
                state.copy(processingLike = action.processingLike)

            is ReviewState.UpdateLikeFailed ->
                state.copy(processingLike = state.processingLike withoutKey action.userReviewId)

            is ReviewState.OnLoading ->
                state.copy(pagingState = CodePagingState.PROGRESS)

            is ReviewState.Loaded -> {
                // Loaded changes only pagingState and nextCursor, leaving items to the Observation
                // branch.
                state.copy(
                    pagingState = CodePagingState.SUCCESS,
                    nextCursor = action.nextCursor,
                )
            }

            is ReviewState.LoadError ->
                state.copy(
                    pagingState = if (action.dialog) {
                        // dialog true maps to OTHER_ERROR and false to NETWORK_ERROR, so LoadError
                        // with dialog false sets pagingState to NETWORK_ERROR.
                        CodePagingState.OTHER_ERROR
                    } else {
                        CodePagingState.NETWORK_ERROR
                    },
                )

            ReviewState.ShowRewardUnchallengeableDialog ->
                state.copy(showRewardUnchallengeableDialog = true)

            ReviewState.DismissRewardUnchallengeableDialog ->
                state.copy(showRewardUnchallengeableDialog = false)

            is ReviewState.OnPostEvaluated -> {
                // reviewEditV2 keeps these register parameters until DismissCodeCoinPopupState
                // sets it back to null, and the popup starts in the Lock coin event.
                val popup = ReviewListState.CoverState.CoverCoinPopup(CoinEvent.Lock(action.coin))
                state.copy(
                    reviewEditV2 = ReviewListReviewEditParamsData.Register(
                        commodityId = action.commodityId,
                        itemId = action.itemId,
                        imageUrl = action.imageUrl,
                        makerName = action.makerName,
                        commodityName = action.commodityName,
                        barcode = action.barcode,
                        score = action.score,
                    ),
                    cover = popup,
                )
            }

            is ReviewState.ShowCodeCoinGetAnimation -> {
                state.copy(
                    cover = ReviewListState.CoverState.CoverCoinPopup(CoinEvent.Animate(action.coin)),
                )
            }

            is ReviewState.DismissCodeCoinPopupState -> state.copy(
                reviewEditV2 = null,
                cover = ReviewListState.CoverState.CoverCoinPopup(CoinEvent.Dismiss),
            )

            is ReviewState.DismissCover -> {
                state.copy(cover = ReviewListState.CoverState.CoverNothing)
            }

            is ReviewState.Progress -> {
                state.copy(cover = ReviewListState.CoverState.CoverProgress)
            }

            is ReviewState.DataFetchFailure -> {
                // No branch here sets dataFetchFailed back to false.
                state.copy(dataFetchFailed = true)
            }
        }
    }
}
