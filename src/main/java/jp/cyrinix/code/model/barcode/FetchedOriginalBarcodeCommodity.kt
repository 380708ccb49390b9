package jp.cyrinix.code.model.barcode

/**
 * 取得した独自バーコードの商品情報
 */
data class FetchedOriginalBarcodeCommodity(
    val makerName: String,
    val commodityName: String
)
