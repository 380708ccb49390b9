/*
 * Defines a closed set of action values. Each one is either a singleton object with no data or a
 * data class carrying what it needs: a commodity id, a barcode, a list of commodities, text or a
 * matter effect.
 */
package app.purchase

import jp.cyrinix.code.model.barcode.ExtCampaign
import jp.cyrinix.code.model.barcode.ExtMatterEffect
import jp.cyrinix.code.model.commodity.listitem.CommodityListItem

/**
 * Because the interface is sealed, a when over it without an else branch must list every subtype.
 * Adding a new subtype therefore stops such matches from compiling until they handle it.
 */
sealed interface PelriRenAction {
    data class CommodityInfoAction(val commodityId: Long): PelriRenAction
    data class CommodityInfoWithCampaignAction(
        val commodityId: Long,
        val extCampaign: ExtCampaign
    ): PelriRenAction
    data class ChooseCommodityAction(
        val barcode: String,
        val commodities: List<CommodityListItem>
    ): PelriRenAction
    data class RegisterCommodityAction(val barcode: String, val newBarcode: Boolean): PelriRenAction
    data class ShowMatterEffectAction(val matterEffect: ExtMatterEffect): PelriRenAction
    data class MatterEffectCommodityInfoAction(val commodityId: Long): PelriRenAction
    data class FullScreenAdPageAction(val barcode: String): PelriRenAction
    object CommodityHistoryAction: PelriRenAction
    object VibrateAction: PelriRenAction
    object SearchInputAction: PelriRenAction
    data class MessageAction(val message: String): PelriRenAction
    data class ReturnToApiEndpointAction(val resultValue: String): PelriRenAction
    data class ScanFailedAction(val barcode: String): PelriRenAction
    data class SearchResultAction(val animation: Boolean, val keyword: String): PelriRenAction
}
