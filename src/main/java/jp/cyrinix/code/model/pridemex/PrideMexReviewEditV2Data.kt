package jp.cyrinix.code.model.pridemex

/**
 * Score is an Int here, unlike the nullable Double scores on PrideMexItem.
 */
data class PrideMexReviewEditV2Data(
    val commodityId: Long,
    val itemId: Long,
    val imageUrl: String,
    val makerName: String,
    val commodityName: String,
    val barcode: String,
    val score: Int
)
