/*
 * Defines the closed set of actions for commodity review handling, covering loading and creation,
 * scoring and editing a review, likes, a coin animation, affiliate links, zip code input, a shop
 * price notice and review image details. Every action is a subtype of one sealed class, so a
 * Kotlin when over an action can cover each case without an else branch. Actions that carry values
 * are data classes, compared by their fields, and value-free ones are singletons.
 */
package jp.cyrinix.code.viewmodel.commodityinfov2

import app.review.like.RankingTabs
import java.util.Date
import jp.cyrinix.code.model.commodityinfo.CommodityInfoFrom
import jp.cyrinix.code.model.commodityinfo.CommodityInfoV2ReviewEditData
import jp.cyrinix.code.model.commodityinfo.CommodityInfoV2ReviewEditParamsData
import jp.cyrinix.code.model.review.ExpandViewAreaKind
import jp.cyrinix.code.model.review.ReviewCommodity
import jp.cyrinix.code.model.review.ShowReviewImageDetailKind

sealed class CommodityInfoV2ReviewAction {
    /**
     * As a plain object rather than a data object, its toString prints the class name with a hash
     * code instead of just its name.
     */
    object NoOpAction : CommodityInfoV2ReviewAction()

    data class Load(val commodityId: Long) : CommodityInfoV2ReviewAction()

    data class OnCreate(
        val commodityId: Long,
        val from: CommodityInfoFrom,
        val reviewEditData: CommodityInfoV2ReviewEditData?,
    ) : CommodityInfoV2ReviewAction()

    /**
     * The score here is an Int, while OnClickEditMyReviewButton carries a Double score, so passing
     * one to the other needs an explicit conversion.
     */
    data class OnEvaluated(
        val commodityId: Long,
        val itemId: Long?,
        val imageUrl: String,
        val makerName: String,
        val commodityName: String,
        val barcode: String,
        val score: Int,
    ) : CommodityInfoV2ReviewAction()
    data class OnRegisterMyReview(val commodityId: Long) : CommodityInfoV2ReviewAction()
    data class OnUpdateMyReview(
        val commodityId: Long,
        val comment: String,
        val score: Int,
    ) : CommodityInfoV2ReviewAction()

    data class OnClickShowMoreUserReview(
        val reviewCommodity: ReviewCommodity,
        val reviewEditData: CommodityInfoV2ReviewEditData?,
    ) : CommodityInfoV2ReviewAction()
    data class OnClickEditMyReviewButton(
        val reviewCommodity: ReviewCommodity,
        val reviewEditData: CommodityInfoV2ReviewEditData?,
        val score: Double,
        val comment: String,
        val updatedAt: Date,
    ) : CommodityInfoV2ReviewAction()
    data class SelectRankingTab(val tab: RankingTabs.RankingTab) : CommodityInfoV2ReviewAction()
    data class ExpandViewArea(val kind: ExpandViewAreaKind) : CommodityInfoV2ReviewAction()

    /**
     * The current like id is nullable and may be absent, while the like count is always given.
     */
    data class OnClickGoodButton(
        val userReviewId: Long,
        val currentLikeId: Long?,
        val currentLikes: Int
    ) : CommodityInfoV2ReviewAction()

    data class ShowCodeCoinGetAnimation(val coin: Int) : CommodityInfoV2ReviewAction()

    data class OnCodeCoinGetAnimationEnd(
        val data: CommodityInfoV2ReviewEditParamsData,
    ) : CommodityInfoV2ReviewAction()

    data class GoToAffiliateLink(
        val domain: String,
        val url: String
    ) : CommodityInfoV2ReviewAction()
    /**
     * As data objects, these print only their own name from toString, and each is one shared
     * instance.
     */
    data object WatchZipCodeInputState : CommodityInfoV2ReviewAction()

    data object OnClickShopPriceAttention : CommodityInfoV2ReviewAction()
    data object DismissShopPriceAttention : CommodityInfoV2ReviewAction()

    data class ShowReviewImageDetail(val selectedReviewId: Long, val detailKind: ShowReviewImageDetailKind) : CommodityInfoV2ReviewAction()
}
