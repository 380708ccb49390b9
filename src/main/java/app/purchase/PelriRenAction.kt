package app.purchase

import jp.cyrinix.code.model.barcode.ExtCampaign
import jp.cyrinix.code.model.barcode.ExtMatterEffect
import jp.cyrinix.code.model.commodity.listitem.CommodityListItem

/**
 * Sealed, so every action is declared here and a when over it can be exhaustive without an else
 * branch; adding a subtype makes each such when fail to compile until handled.
 */
sealed interface PelriRenAction {
    data class CallCommodityInfo(val commodityId: Long): PelriRenAction
    data class CallCommodityInfoWithExtCampaign(
        val commodityId: Long,
        val extCampaign: ExtCampaign
    ): PelriRenAction
    data class CallCommodityChoose(
        val barcode: String,
        val commodities: List<CommodityListItem>
    ): PelriRenAction
    data class CallCommodityRegister(val barcode: String, val newBarcode: Boolean): PelriRenAction
    data class ShowExtMatterEffect(val matterEffect: ExtMatterEffect): PelriRenAction
    data class CallCommodityInfoAfterExtMatterEffect(val id: Long): PelriRenAction
    data class CallCommodityFullScreenAdPage(val barcode: String): PelriRenAction
    /**
     * Objects carry no data, so each is one shared instance, matched by identity.
     */
    object CallCommodityInfoDefault: PelriRenAction
    object CallScan: PelriRenAction
    object ShowPopup: PelriRenAction
    data class Message(val message: String): PelriRenAction
    data class ReturnToApiEndpoint(val url: String): PelriRenAction
    data class ScanNG(val barcode: String): PelriRenAction
    data class CallSearchResult(val animation: Boolean, val keyword: String): PelriRenAction
}
