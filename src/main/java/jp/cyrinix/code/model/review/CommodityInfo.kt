/*
 * Groups a review commodity with its photo reviews and ranking data.
 */
package jp.cyrinix.code.model.review

data class CommodityInfo (
    val reviewCommodity: ReviewCommodity,
    val reviewPhotos: List<UserReview>,

    // ランキング情報
    val ranking: RankingV2
)
