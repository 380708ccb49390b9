/*
 * Describes one image entry with its URL, public flag and commodityReviewId.
 */
package jp.cyrinix.code.api.response.commodityinfo

data class CommodityInfoImageInfoResponseImage(
    val public: Boolean,
    val url: String,
    val commodityReviewId: Long
)
