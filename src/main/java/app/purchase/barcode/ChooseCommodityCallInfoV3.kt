/*
 * Pairs a scanned barcode with the commodity list items offered for it.
 */
package app.purchase.barcode

import jp.cyrinix.code.model.commodity.listitem.CommodityListItem

data class ChooseCommodityCallInfoV3(
	val barcode: String,
	val commodityListItems: List<CommodityListItem>
)
