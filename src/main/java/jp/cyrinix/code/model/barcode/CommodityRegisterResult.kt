/*
 * Models the result of registering a barcode as four sealed variants that combine two independent
 * choices: whether a popup was shown (ShowPopup) and whether maker and commodity names are
 * included (Commodity). All variants expose commodityId and barcode, so those can be read without
 * checking the subtype.
 */
package jp.cyrinix.code.model.barcode

/**
 * BarcodeResult は結果が表示されているかどうか (ポップアップを表示したかどうか)
 * で2バージョンに分かれていて、それとは別で結果内容が商品名付きかどうかで2バージョンに分かれている。
 */
sealed class CommodityRegisterResult {
    abstract val commodityId: Long
    abstract val barcode: String

    data class NoPopupCommodityResult(override val commodityId: Long, override val barcode: String, override val makerName: String, override val commodityName: String) : CommodityRegisterResult(), Commodity
    /**
     * Marker with no members; it exists only so that a type check can tell the two popup variants
     * apart from the other two.
     */
    interface ShowPopup
    data class ShowPopupCommodityResult(override val commodityId: Long, override val barcode: String, override val makerName: String, override val commodityName: String) : CommodityRegisterResult(), Commodity, ShowPopup
    data class NoPopupBarcodeResult(override val commodityId: Long, override val barcode: String) : CommodityRegisterResult()
    data class ShowPopupBarcodeResult(override val commodityId: Long, override val barcode: String) : CommodityRegisterResult(), ShowPopup

    // 基本的には ShowPopupCommodityResult と NoPopupCommodityResult のみを対象に
    interface Commodity {
        val makerName: String
        val commodityName: String
    }

}
