/*
 * Bundles the commodities and scan warning text published to pre-camera observers.
 */
package app.ui2

import jp.cyrinix.code.model.home.BarcodeCheckCommodityData

internal data class CallPreCamera(
    val commodities: List<BarcodeCheckCommodityData>,
    val scanWarningText: String,
)
