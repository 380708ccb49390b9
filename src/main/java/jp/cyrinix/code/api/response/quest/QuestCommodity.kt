/*
 * Commodity record where the ID and barcode are required but name and maker may be null.
 */
package jp.cyrinix.code.api.response.quest

data class QuestCommodity(
        val commodityId: Long,
        val name: String?,
        val maker: String?,
        val barcode: String
)
