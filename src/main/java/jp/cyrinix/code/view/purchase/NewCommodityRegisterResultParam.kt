/*
 * Holds the two Parcelable result shapes: full commodity details including maker name, or only a
 * barcode linked to a commodity id.
 */
package jp.cyrinix.code.view.purchase

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class NewCommodityRegisterResultParam : Parcelable {


    @Parcelize
    data class CommodityData(
        val barcode: String, val commodityId: Long, val commodityName: String, val makerName: String
    ) : NewCommodityRegisterResultParam()


    @Parcelize
    data class BarcodeData(
        val barcode: String, val commodityId: Long
    ) : NewCommodityRegisterResultParam()
}
