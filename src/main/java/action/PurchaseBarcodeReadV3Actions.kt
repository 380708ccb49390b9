package action

import app.action.Action
import jp.cyrinix.code.model.commodity.listitem.CommodityListItem
import jp.cyrinix.code.model.purchase.PurchaseItem

/** Why a read barcode is not looked up: the barcode read screen shows a toast or, for the count, a dialog. */
enum class PurchaseBarcodeReadV3ScanErrorReason { NOT_BARCODE, PRICE_CODE, ALREADY_ADDED, ITEM_COUNT_OVER }

data class PurchaseBarcodeReadV3ScanErrorAction(val dialog: PurchaseBarcodeReadV3ScanErrorReason) : Action()

/** Opens the new-commodity register for the barcode; newBarcode is true when the server knew no commodity for it. */
data class PurchaseBarcodeReadV3RegisterAction(val barcode: String, val newBarcode: Boolean) : Action()

data class PurchaseBarcodeReadV3EditAction(val barcode: String) : Action()

data class PurchaseBarcodeReadV3ChooseCommodityAction(val barcode: String, val commodityListItems: List<CommodityListItem>) : Action()

data class PurchaseBarcodeReadV3PurchaseItemsAction(val items: List<PurchaseItem>) : Action()
