/*
 * Sealed set of inputs the review screen can send: loading a commodity's reviews from a cursor,
 * liking a review, opening review images or affiliate links, reward dialog clicks, and the
 * register, evaluate, update and edit steps of the user's own review. The two data objects carry
 * no payload. ShowCodeCoinGetAnimation and OnCodeCoinGetAnimationEnd bracket the coin reward shown
 * after an evaluation.
 */
package app.review.mvi

import java.util.Date
import jp.cyrinix.code.model.review.ProcessingLike
import jp.cyrinix.code.model.review.ReviewCommodity
import jp.cyrinix.code.model.review.ShowReviewImageDetailKind
import jp.cyrinix.code.model.reviewlist.ReviewListReviewEditData
import jp.cyrinix.code.model.reviewlist.ReviewListReviewEditParamsData

sealed class ReviewScreenEvent {
    data class Load(
        val commodityId: Long,
        val startCursor: String?,
    ) : ReviewScreenEvent()

    /**
     * processingLike is the map of likes still in progress, keyed by review id. It is sent with
     * the review's current like id, which may be null, and its like count.
     */
    data class OnClickGoodButton(
        val userReviewId: Long,
        val currentLikeId: Long?,
        val currentLikes: Int,
        val processingLike: Map<Long, ProcessingLike>,
    ) : ReviewScreenEvent()

    data class ShowReviewImageDetail(
        val commodityId: Long,
        val selectedReviewId: Long,
        val detailKind: ShowReviewImageDetailKind,
    ) : ReviewScreenEvent()

    data class GoToAffiliateLink(
        val domain: String,
        val url: String,
    ) : ReviewScreenEvent()

    data object ClickRewardContents : ReviewScreenEvent()

    data object CloseRewardUnchallengeableDialog : ReviewScreenEvent()

    data class OnCreate(
        val reviewCommodity: ReviewCommodity
    ) : ReviewScreenEvent()

    data class OnRegisterMyReview(
        val commodityId: Long,
    ) : ReviewScreenEvent()

    data class OnEvaluated(
        val commodityId: Long,
        val itemId: Long?,
        val imageUrl: String,
        val makerName: String,
        val commodityName: String,
        val barcode: String,
        val score: Int,
    ) : ReviewScreenEvent()

    data class OnUpdateMyReview(
        val commodityId: Long,
        val comment: String,
        val score: Int,
    ) : ReviewScreenEvent()

    /**
     * score is a Double here, while OnEvaluated and OnUpdateMyReview carry an Int score.
     */
    data class OnClickEditMyReviewButton(
        val data: ReviewListReviewEditData,
        val score: Double,
        val comment: String,
        val updatedAt: Date,
    ) : ReviewScreenEvent()

    data class ShowCodeCoinGetAnimation(
        val coin: Int,
    ) : ReviewScreenEvent()

    data class OnCodeCoinGetAnimationEnd(
        val data: ReviewListReviewEditParamsData,
    ) : ReviewScreenEvent()
}
