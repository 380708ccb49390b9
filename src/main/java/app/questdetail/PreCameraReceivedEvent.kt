package app.questdetail

import app.action.Action
import jp.cyrinix.code.model.home.BarcodeCheckCommodityData

/**
 * The commodities to check before the camera opens, with the scan warning text.
 */
data class PreCameraReceivedEvent(
    val commodities: List<BarcodeCheckCommodityData>,
    val scanWarningText: String,
) : Action()
