/*
 * Defines the closed set of events a commodity-info view model can receive, each event carrying
 * only the values it needs. OnLoad gathers the results of several loads and derives two readiness
 * flags from them. The other events carry review observations, like-button taps and failures, coin
 * rewards, ranking-tab choices and dismissals.
 */
package jp.cyrinix.code.viewmodel.commodityinfov2

import jp.cyrinix.code.model.barcode.ExtMatterEffect
import jp.cyrinix.code.model.commodityinfo.CommodityInfoV2ReviewEditData
import jp.cyrinix.code.model.commodityinfo.CommodityPrice
import jp.cyrinix.code.model.review.AffiliateLink
import jp.cyrinix.code.model.review.RankingV2
import jp.cyrinix.code.model.review.ReviewCommodity
import jp.cyrinix.code.model.review.UserReview
import app.review.like.RankingTab

sealed class CommodityInfoV2Event {
    data class OnCreate(
        val reviewEditData: CommodityInfoV2ReviewEditData?
    ) : CommodityInfoV2Event()

    data class OnLoad(
        val isReviewCommoditySuccess: Boolean = false,
        val sharedText: String = "",
        val affiliateLinks: List<AffiliateLink> = listOf(),
        val extMatterEffect: ExtMatterEffect? = null,
        val reviewPhotos: List<UserReview>? = null,
        val commodityPrices: List<CommodityPrice>? = null,
        val hasMoreCommodityPrices: Boolean = false,
        val hasZipCode: Boolean = false,
        val isReviewFetchSuccess: Boolean = false,
        val ranking: RankingV2? = null,
        val error: Throwable? = null
    ) : CommodityInfoV2Event() {
        /**
         * True only when both success flags are true and both lists are non-null. An empty list
         * still counts as loaded, so reviewPhotos = emptyList() with both flags set gives true,
         * while the default null keeps it false. These body properties are computed in the
         * constructor, so copy() recomputes them, but they take no part in equals or hashCode.
         */
        val isContentReady: Boolean =
            isReviewCommoditySuccess && reviewPhotos != null && commodityPrices != null && isReviewFetchSuccess

        /**
         * Also needs a non-null ranking, so it can be true only when isContentReady is true.
         */
        val isRankingReady: Boolean = isContentReady && ranking != null
    }

    data class Observation(
        val reviewCommodity: ReviewCommodity?,
        val userReviews: List<UserReview>,
        val showMoreUserReview: Boolean,
        val myReviewLikeButtonIsVisible: Boolean,
        val evaluateCoinAmount: Int,
        val purchasedAt: String?
    ) : CommodityInfoV2Event()

    data class CallShopPriceAttention(
        val visible: Boolean
    ) : CommodityInfoV2Event()

    /**
     * Declared as a data object, so it gets a readable toString and every reference to it compares
     * equal.
     */
    data object Progress : CommodityInfoV2Event()

    data object DismissCodeCoinPopupState : CommodityInfoV2Event()

    data object DismissCover : CommodityInfoV2Event()

    data class SelectRankingTab(val tab: RankingTab) : CommodityInfoV2Event()

    data class ShowCodeCoinGetAnimation(
        val coin: Int
    ) : CommodityInfoV2Event()

    data class OnPostEvaluated(
        val coin: Int,
        val commodityId: Long,
        val itemId: Long,
        val imageUrl: String,
        val makerName: String,
        val commodityName: String,
        val barcode: String,
        val score: Int
    ) : CommodityInfoV2Event()

    /**
     * Carries the like state as it was when tapped; currentLikeId is nullable.
     */
    data class OnClickGoodButton(
        val userReviewId: Long,
        val currentLikeId: Long?,
        val currentLikes: Int,
    ) : CommodityInfoV2Event()

    /**
     * Identifies only the review whose like request failed.
     */
    data class OnGoodButtonError(
        val userReviewId: Long
    ) : CommodityInfoV2Event()
}
