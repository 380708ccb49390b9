/*
 * Groups a commodity's image entries into two lists.
 */
package jp.cyrinix.code.api.response.commodityinfo

import com.google.gson.annotations.SerializedName

data class CommodityInfoImageInfoResponseContents(
    @field:SerializedName("1")
    val reviewImages: List<CommodityInfoImageInfoResponseImage>,
    @field:SerializedName("2")
    val packageImages: List<CommodityInfoImageInfoResponseImage>
)
