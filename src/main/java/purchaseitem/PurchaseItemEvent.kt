/*
 * Gives each one-off purchase item effect only the data its handler needs: singletons for bare
 * signals, and data classes for barcodes, amounts, messages and record ids.
 */
package purchaseitem

import jp.cyrinix.code.model.commodity.listitem.CommodityListItem

/**
 * The one-off effects that PurchaseItemViewModel publishes and PurchaseItemActivity handles.
 */
sealed class PurchaseItemEvent {
    object ShowDetailPanel : PurchaseItemEvent()
    /**
     * Carries both the amount and the remaining amount, plus a flag telling an adjustment from
     * other cases.
     */
    data class ShowAdjustmentDialog(val isAdjustment: Boolean, val amount: Long, val restAmount: Long) : PurchaseItemEvent()
    object SaveState : PurchaseItemEvent()
    object FinishWithResult : PurchaseItemEvent()
    object Finish : PurchaseItemEvent()
    object ShowDeleteConfirm : PurchaseItemEvent()
    /**
     * Carries the scanned barcode together with its candidate commodity list.
     */
    data class OpenCommodityChoose(val barcode: String, val commodityList: List<CommodityListItem>) : PurchaseItemEvent()
    data class OpenNewCommodityRegister(val barcode: String) : PurchaseItemEvent()
    data class ShowBarcodeNotFound(val barcode: String) : PurchaseItemEvent()
    /**
     * Error and save-error dialogs have the same shape, so only the type tells them apart; the
     * handler decides what flag means.
     */
    data class ShowErrorDialog(val message: String, val flag: Boolean) : PurchaseItemEvent()
    data class ShowSaveErrorDialog(val message: String, val flag: Boolean) : PurchaseItemEvent()
    object ShowDiscardConfirm : PurchaseItemEvent()
    object ShowProgress : PurchaseItemEvent()
    object ShowUnsavedConfirm : PurchaseItemEvent()
    /**
     * Load and delete errors each carry the id of the record involved.
     */
    data class ShowLoadError(val id: Long) : PurchaseItemEvent()
    data class ShowDeleteError(val id: Long) : PurchaseItemEvent()
}
