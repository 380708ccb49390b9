/*
 * Carries the fields a review edit needs, split into two sealed variants, Register and Update,
 * which both override every abstract property below. Callers can read those shared fields without
 * checking which variant they hold. Only Update adds a comment.
 */
package jp.cyrinix.code.model.commodityinfo

sealed class CommodityInfoV2ReviewEditParamsData {
    abstract val commodityId: Long
    abstract val itemId: Long
    abstract val imageUrl: String
    abstract val commodityName: String
    abstract val makerName: String
    abstract val barcode: String
    /**
     * An Int with no range enforced here.
     */
    abstract val score: Int

    data class Register(
        override val commodityId: Long,
        override val itemId: Long,
        override val imageUrl: String,
        override val commodityName: String,
        override val makerName: String,
        override val barcode: String,
        override val score: Int
    ) : CommodityInfoV2ReviewEditParamsData()

    data class Update(
        override val commodityId: Long,
        override val itemId: Long,
        override val imageUrl: String,
        override val commodityName: String,
        override val makerName: String,
        override val barcode: String,
        override val score: Int,
        val comment: String
    ) : CommodityInfoV2ReviewEditParamsData()
}
