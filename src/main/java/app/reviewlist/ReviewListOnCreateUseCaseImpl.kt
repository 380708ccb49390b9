/*
 * Builds the review list's screen state as a flow that emits again whenever the commodity's
 * reviews or the reward change. Each emission finds the user's own review and drops it when its
 * score is zero or below. It also looks up affiliate links by the commodity name and adds a
 * formatted purchase date only when there is no own review.
 */
package app.reviewlist

import app.matching.AffiliateLinkSource
import app.repository.ReviewRepository
import app.repository.RewardRepository
import analytics.DateFormatter
import jp.cyrinix.code.model.review.ReviewCommodity
import jp.cyrinix.code.model.review.ReviewKind
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

// Review と Reward を組み合わせて一覧の表示内容を作る
internal class ReviewListOnCreateUseCaseImpl(
    private val commodityInfoRepository: ReviewRepository,
    private val rewardRepository: RewardRepository,
    private val affiliateLinksUseCaseHelper: AffiliateLinkSource
) : ReviewListOnCreateUseCase {
    override fun execute(reviewCommodity: ReviewCommodity): Flow<ReviewListOnCreateUseCaseResult> {
        // combine waits until both flows have emitted once and then recomputes with the latest
        // value of each, so the affiliate link lookup below runs again on every emission.
        return commodityInfoRepository.observeReviews(reviewCommodity.id, ReviewKind.REVIEW)
            .combine(rewardRepository.observeReward()) { userReviews, reward ->
                val review = userReviews.find { it.myReview }
                // ユーザーが投稿した Rating が 0 の場合は Review を一覧に入れない
                val reviews = if (review != null && review.score <= 0.0) {
                    // find takes the first own review, but filterNot removes every entry marked
                    // myReview; for example, an own review scored 0.0 plus two others leaves the
                    // two others, while a score of 0.5 keeps all three.
                    userReviews.filterNot { it.myReview }
                } else {
                    userReviews
                }
                // 自分の Review にコメントがある場合は表示
                val myReviewLikeButtonIsVisible = review?.comment.isNullOrEmpty().not()

                val affiliateLinks = affiliateLinksUseCaseHelper.fetchAffiliateLinks(reviewCommodity.name)

                // レビューを投稿していない商品で、購入日がある場合は購入日を表示
                val purchasedAt = if (review == null) {
                    // With no own review and no last purchase date, purchasedAt stays null.
                    reviewCommodity.lastPurchasedAt?.let {
                        DateFormatter.formatJapaneseDate(it)
                    }
                } else {
                    null
                }

                return@combine ReviewListOnCreateUseCaseResult(
                    reviews,
                    myReviewLikeButtonIsVisible,
                    affiliateLinks,
                    reward.imageUrl,
                    purchasedAt
                )
            }
    }
}
