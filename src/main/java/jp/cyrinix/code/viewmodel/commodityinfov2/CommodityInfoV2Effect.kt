/*
 * Defines a sealed set of effects, where each case carries only the data its action needs, so a
 * `when` over the type can cover every case without an `else` branch.
 */
package jp.cyrinix.code.viewmodel.commodityinfov2

import jp.cyrinix.code.model.commodityinfo.CommodityInfoV2ReviewEditData
import jp.cyrinix.code.model.commodityinfo.CommodityInfoV2ReviewEditParamsData
import jp.cyrinix.code.model.review.ReviewCommodity
import jp.cyrinix.code.model.review.ReviewKind

sealed class CommodityInfoV2Effect {
    data class OpenAffiliateLink(val url: String) : CommodityInfoV2Effect()
    /**
     * The edit data is nullable, so this effect can be sent with a review commodity and no edit
     * data.
     */
    data class CallReviewList(
        val reviewCommodity: ReviewCommodity,
        val reviewEditData: CommodityInfoV2ReviewEditData?
    ) : CommodityInfoV2Effect()

    data class CallReviewEditV2(
        val data: CommodityInfoV2ReviewEditParamsData
    ) : CommodityInfoV2Effect()

    data class CallGalteLin(val reviewKind: ReviewKind, val selectedReviewId: Long) : CommodityInfoV2Effect()

    /**
     * The three remaining cases hold no data, so each is a single `data object`.
     */
    data object Reload : CommodityInfoV2Effect()

    data object DismissBottomSheet : CommodityInfoV2Effect()

    data object ShowNetworkErrorSnackBar : CommodityInfoV2Effect()
}
