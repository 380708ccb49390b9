/*
 * Top-level response holding the image info contents for a commodity.
 */
package jp.cyrinix.code.api.response.commodityinfo

data class CommodityInfoImageInfoResponse(
    val contents: CommodityInfoImageInfoResponseContents
)
