/*
 * Immutable screen state for the barcode scan: item list, progress and guide flags, light, item
 * count and skip/next enablement, with isBusy derived from three progress flags.
 */
package app.purchase.barcode

import jp.cyrinix.code.model.purchase.PurchaseItem

data class PurchaseBarcodeReadV3UiModel(
		val items: List<PurchaseItem>,
		val scrollToTop: Boolean,
		val captionGuide: Boolean,
		val barcodeProgress: Boolean,
		val initialLoadProgress: Boolean,
		val writeProgress: Boolean,
		val bottomGuide: Boolean,
		val light: Boolean,
		val itemCount: Int,
		val skip: Boolean,
		val next: Boolean
){
	//いずれかの処理が進行中かどうか
	val isBusy: Boolean
		get() = barcodeProgress || writeProgress || initialLoadProgress
}
