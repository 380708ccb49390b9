/*
 * Logs a "commodity" analytics event once per call, then combines the commodity's review info flow
 * with its review-list flow. Each emission from either flow builds a new result: up to three
 * reviews, whether more exist, whether the own-review like button shows, and a purchase date.
 */
package app.commodityinfo2

import analytics.Analytics
import analytics.DateFormatter
import app.repository.CommodityInfoRepository
import jp.cyrinix.code.model.commodityinfo.CommodityInfoFrom
import jp.cyrinix.code.model.review.ReviewKind
import jp.cyrinix.code.model.review.UserReview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class CommodityInfoOnCreateUseCaseImpl(
    private val commodityInfoRepository: CommodityInfoRepository,
    private val fa: Analytics
) : CommodityInfoOnCreateUseCase {

    override fun invoke(
        commodityId: Long,
        from: CommodityInfoFrom
    ): Flow<CommodityInfoV2OnCreateUseCaseResult> {
        fa.logEvent(
            eventName = "commodity",
            params = mapOf(
                "kind" to "showDetail",
                "value" to commodityId.toString(),
                "from" to from.value
            )
        )
        return combine(
            commodityInfoRepository.reviewCommodityAsFlow(articleId = commodityId),
            commodityInfoRepository.listReviewsAsFlow(
                articleId = commodityId,
                reviewKind = ReviewKind.REVIEW
            )
        ) { reviewCommodity, userReviews ->
            // 最大数
            val reviewsMaxCount = 3
            // レビューとそのレビュー数
            val userReviewsAndCount: Pair<List<UserReview>, Int> = run {
                val myReview = userReviews.find { it.myReview }
                // 自分のレビューのスコアが0以下の場合は自分のレビューを除いて数える
                if (myReview != null && myReview.score <= 0) {
                    userReviews
                        .filter { it.myReview.not() }
                        .let { it.take(reviewsMaxCount) to it.size }
                } else {
                    userReviews
                        .take(reviewsMaxCount) to userReviews.size
                }
            }
            val myReview = userReviews.find { it.myReview }
            // This is true only when an own review exists and its comment is non-empty; a missing
            // review yields null, which is not equal to true.
            val myReviewLikeButtonIsVisible = myReview?.comment?.isNullOrEmpty()?.not() == true

            // 購入日時（購入済の場合のみ）
            val purchasedAt: String? = if (myReview == null && reviewCommodity != null) {
                reviewCommodity.lastPurchasedAt?.let { DateFormatter.formatJapaneseDate(it) }
            } else {
                null
            }

            CommodityInfoV2OnCreateUseCaseResult(
                reviewCommodity = reviewCommodity,
                userReviews = userReviewsAndCount.first,
                showMoreUserReview = userReviewsAndCount.second > reviewsMaxCount,
                myReviewLikeButtonIsVisible = myReviewLikeButtonIsVisible,
                purchasedAt = purchasedAt
            )
        }
    }
}
