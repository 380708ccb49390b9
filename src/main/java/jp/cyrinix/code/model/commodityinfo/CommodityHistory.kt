/*
 * Holds one commodity's id, name, maker, optional thumbnail URL and average score.
 */
package jp.cyrinix.code.model.commodityinfo

data class CommodityHistory(
    val commodityId: Long,
    val name: String,
    val maker: String,
    val thumbnailUrl: String?,
    val averageScore: Double
)
