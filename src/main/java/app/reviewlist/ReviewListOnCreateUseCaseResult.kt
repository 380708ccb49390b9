/*
 * Holds one emission of the review list's screen state: the reviews, like-button visibility,
 * affiliate links, the reward image URL and an optional formatted purchase date.
 */
package app.reviewlist

import jp.cyrinix.code.model.review.AffiliateLink
import jp.cyrinix.code.model.review.UserReview

data class ReviewListOnCreateUseCaseResult(
    // 最新の Review
    val userReviews: List<UserReview>,
    // いいねボタンを表示するかどうか
    val myReviewLikeButtonIsVisible: Boolean,
    // 商品に紐づくアフリエイトリンク
    val affiliateLinks: List<AffiliateLink>,
    // ビューにセットする画像のURL
    val rewardImageUrl: String,
    // レビューを投稿していない商品で、購入日がある場合
    val purchasedAt: String?
)
