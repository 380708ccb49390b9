/*
 * Sealed set of updates for the review list: observed items with like diffs and affiliate links,
 * like progress and failure, loading and paging results, the reward dialog, posted evaluations and
 * the coin animation.
 */
package app.review.mvi

import jp.cyrinix.code.model.review.AffiliateLink
import jp.cyrinix.code.model.review.ProcessingLike

/**
 * Actions of the review list's store (ScreenStateHolder), reduced by ReviewScreenViewModel.
 */
sealed class ReviewState {
    /**
     * evaluateCoinAmount defaults to 0, like OnPostEvaluated's coin, so callers that leave it out
     * pass no coin amount.
     */
    data class Observation(
        val items: List<ReviewListItem>,
        val showMyReviewLikeButton: Boolean,
        val diff: List<Long>,
        val affiliateLinks: List<AffiliateLink>,
        val nextPage: Int,
        val purchasedAt: String?,
        val evaluateCoinAmount: Int = 0,
    ) : ReviewState()

    /**
     * Carries the whole map of in-flight likes keyed by review id, in the form
     * ItemRepository.toggleLike returns it, not just the one like that changed.
     */
    data class OnUpdatingLike(val processingLike: Map<Long, ProcessingLike>) : ReviewState()
    data class UpdateLikeFailed(val userReviewId: Long) : ReviewState()
    data object OnLoading : ReviewState()
    data class Loaded(val nextCursor: String?) : ReviewState()
    data class LoadError(val dialog: Boolean) : ReviewState()
    data object ShowRewardUnchallengeableDialog : ReviewState()
    data object DismissRewardUnchallengeableDialog : ReviewState()

    data class OnPostEvaluated(
        val nextPage: Int,
        val commodityId: Long,
        val itemId: Long,
        val imageUrl: String,
        val makerName: String,
        val commodityName: String,
        val barcode: String,
        val score: Int,
        val coin: Int = 0,
    ) : ReviewState()

    data class ShowCodeCoinGetAnimation(val coin: Int) : ReviewState()
    data object DismissCodeCoinPopupState : ReviewState()
    data object DismissCover : ReviewState()
    data object Progress : ReviewState()
    data object DataFetchFailure : ReviewState()
}
