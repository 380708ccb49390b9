/*
 * Parcelable launch parameters for the commodity info screen: every subtype carries a commodity id
 * and the source it was opened from, and two of them add data for their own case.
 */
package jp.cyrinix.code.view.commodityinfov2

import android.os.Parcelable
import jp.cyrinix.code.model.barcode.ExtCampaign
import jp.cyrinix.code.model.commodityinfo.CommodityInfoFrom
import kotlinx.parcelize.Parcelize

/**
 * Sealed, so a when over Normal, EditableV2 and WithLuckyEgg can be exhaustive without an else
 * branch.
 */
sealed class CommodityInfoV2CallParam : Parcelable {
    abstract val commodityInfoFrom: CommodityInfoFrom
    abstract val commodityId: Long

    @Parcelize
    data class Normal(
        override val commodityId: Long,
        override val commodityInfoFrom: CommodityInfoFrom
    ) : CommodityInfoV2CallParam()

    @Parcelize
    data class EditableV2(
        override val commodityId: Long,
        override val commodityInfoFrom: CommodityInfoFrom,
        val itemId: Long,
    ) : CommodityInfoV2CallParam()

    @Parcelize
    data class WithLuckyEgg(
        override val commodityId: Long,
        override val commodityInfoFrom: CommodityInfoFrom,
        val campaign: ExtCampaign
    ) : CommodityInfoV2CallParam()
}
