package jp.cyrinix.code.api.response.commodityinfo

import b5.c_2

/**
 * Review and package images stay in separate lists and are never merged here.
 */
data class CommodityInfoImageInfoResponseContents(
    @field:c_2("1")
    val reviewImages: List<CommodityInfoImageInfoResponseImage>,
    @field:c_2("2")
    val packageImages: List<CommodityInfoImageInfoResponseImage>
)
