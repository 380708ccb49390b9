/*
 * Holds what the create flow produces for the screen: commodity info, up to three reviews, two
 * visibility flags and an optional formatted purchase date.
 */
package app.commodityinfo2

import jp.cyrinix.code.model.review.ReviewCommodity
import jp.cyrinix.code.model.review.UserReview

data class CommodityInfoV2OnCreateUseCaseResult(
    val reviewCommodity: ReviewCommodity?,
    val userReviews: List<UserReview>,
    val showMoreUserReview: Boolean,
    val myReviewLikeButtonIsVisible: Boolean,
    /**
     * 購入日時（購入した場合のみ）
     */
    val purchasedAt: String?
)
