/*
 * Collects every piece of a commodity detail load, with defaults that describe an empty,
 * unfinished load.
 */
package app.commodityinfo2

import jp.cyrinix.code.model.barcode.ExtMatterEffect
import jp.cyrinix.code.model.commodityinfo.CommodityPrice
import jp.cyrinix.code.model.review.AffiliateLink
import jp.cyrinix.code.model.review.RankingV2
import jp.cyrinix.code.model.review.UserReview

data class CommodityInfoV2LoadUseCaseResult(
    val isReviewCommoditySuccess: Boolean = false,
    val sharedText: String = "",
    val affiliateLinks: List<AffiliateLink> = emptyList(),
    val extMatterEffect: ExtMatterEffect? = null,
    val reviewPhotos: List<UserReview>? = null,
    val commodityPrices: List<CommodityPrice>? = null,
    val hasMoreCommodityPrices: Boolean = false,
    val hasZipCode: Boolean = false,
    val isReviewFetchSuccess: Boolean = false,
    val ranking: RankingV2? = null,
    val error: Throwable? = null,
) {
    /**
     * This is computed once when the instance is built, so each copy() with new values
     * re-evaluates it. It needs all five parts present or successful, and error plays no part; for
     * example, empty but non-null price and photo lists still count.
     */
    val isComplete: Boolean =
        isReviewCommoditySuccess && extMatterEffect != null && reviewPhotos != null && commodityPrices != null && isReviewFetchSuccess
}
