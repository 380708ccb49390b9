/*
 * Carries a barcode together with a flag marking it as new.
 */
package app.purchase.barcode

data class CommodityRegisterCallInfoV3(
	val barcode: String,
	val newBarcode: Boolean
)
