/*
 * Sealed set of outcomes that PelriRenOnDecodeResultUseCase.onPurchase returns for a scanned
 * string. A caller can match it exhaustively with when. The commodity variants carry the campaign
 * and quest effect alongside the barcode.
 */
package app.purchase3

import jp.cyrinix.code.model.barcode.ExtMatterEffect
import jp.cyrinix.code.model.commodity.listitem.CommodityListItem

sealed class DecodeResult {
    data class ScanMessage(
        val message: String,
    ) : DecodeResult()

    data class ExtMatter(
        val extMatterEffect: ExtMatterEffect,
    ) : DecodeResult()

    data class ScanNG(
        val barcode: String,
    ) : DecodeResult()

    /**
     * Produced both for a product master and for a single commodity that is not user-original,
     * with id taken from whichever was chosen.
     */
    data class ScanOneCommodity(
        val id: Long,
        val extMatterEffect: ExtMatterEffect,
        val barcode: String,
        val shouldShowFullScreenAd: Boolean,
    ) : DecodeResult()

    data class ScanMultipleCommodities(
        val barcode: String,
        val commodityListItems: List<CommodityListItem>,
        val extMatterEffect: ExtMatterEffect,
        val shouldShowFullScreenAd: Boolean,
    ) : DecodeResult()

    data class ScanNewCommodity(
        val barcode: String,
        val extMatterEffect: ExtMatterEffect,
    ) : DecodeResult()

    data class NgrokUrl(val url: String) : DecodeResult()
}
