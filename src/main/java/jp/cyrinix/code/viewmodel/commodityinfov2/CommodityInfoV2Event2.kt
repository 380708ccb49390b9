package jp.cyrinix.code.viewmodel.commodityinfov2

import jp.cyrinix.code.model.commodityinfo.CommodityInfoV2ReviewEditData
import jp.cyrinix.code.model.commodityinfo.CommodityInfoV2ReviewEditParamsData
import jp.cyrinix.code.model.review.ReviewCommodity
import jp.cyrinix.code.model.review.ReviewKind

/**
 * Sealed, so a when over these events can be exhaustive; adding a subtype breaks every such when
 * lacking an else branch.
 */
sealed class CommodityInfoV2Event2 {
    data class OpenAffiliateLink(val url: String) : CommodityInfoV2Event2()
    data class CallReviewList(
        val reviewCommodity: ReviewCommodity,
        val reviewEditData: CommodityInfoV2ReviewEditData?
    ) : CommodityInfoV2Event2()

    data class CallReviewEditV2(
        val data: CommodityInfoV2ReviewEditParamsData
    ) : CommodityInfoV2Event2()

    data class CallGalteLin(val reviewKind: ReviewKind, val selectedReviewId: Long) : CommodityInfoV2Event2()

    /**
     * Payload-free events are single data objects, compared by identity.
     */
    data object Reload : CommodityInfoV2Event2()

    data object DismissBottomSheet : CommodityInfoV2Event2()

    data object ShowNetworkErrorSnackBar : CommodityInfoV2Event2()
}
