/*
 * Groups a nullable master entry with a list of commodity entries of the same type.
 */
package jp.cyrinix.code.model.barcode

data class BarcodeShowMasterAndCommoditiesData(
    val master: BarcodeShowCommodityData?,
    val commodities: List<BarcodeShowCommodityData>,
)
