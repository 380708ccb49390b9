/*
 * Immutable screen state for entering a purchase: form fields, loading flags, lists for the item,
 * channel and receipt pickers, and the result of registering. Body properties are derived from the
 * constructor values when each instance is built, so every copy() recomputes them.
 */
package app.zalsanor

import jp.cyrinix.code.model.YMD
import jp.cyrinix.code.model.calculator.CalculatorValue
import jp.cyrinix.code.model.purchase.PurchaseItemDetail
import jp.cyrinix.code.model.purchase.ZalsaNorResult
import jp.cyrinix.code.model.purchase.ReceiptImage
import jp.cyrinix.code.model.purchase.ShopChannel
import jp.cyrinix.code.model.purchase.SpendingCategory
import java.util.Date

data class ZalsaNorV2State (
    val editMode: Boolean = false,

    val hideUi: Boolean = true,

    val purchasedAt: Date = Date(0),

    val channelId: Long = 0,

    val shopName: String? = null,
    val shopId: Long? = null,
    val phoneNumber: String? = null,

    val purchaseImage: String? = null,

    // アイコンセットのためのカテゴリー
    val categoryForIcon: SpendingCategory? = null,
    val categoryAncestors: List<SpendingCategory> = emptyList(),

    val showDetailed: Boolean = false,

    val items: List<PurchaseItemDetail> = emptyList(),

    val channelList: List<ShopChannel> = emptyList(),

    val receiptImages: List<ReceiptImage> = emptyList(),

    val price: CalculatorValue = CalculatorValue(0),

    val comment: String = "",

    val loadProgress: Boolean = true,

    val isPurchaseOperationInProgress: Boolean = false,

    val showDetailedGuide: Boolean = false,
    val showingDetailedGuide: Boolean = false,

    val needsConfirmReceiptDate: Boolean = true,

    val registeredPurchaseInfo: RegisterOutcome? = null,
) {
    /**
     * The two variants share zalsaNorResult; only the barcode-less one also carries price,
     * category path and date.
     */
    sealed class RegisterOutcome {
        abstract val zalsaNorResult: ZalsaNorResult

        data class PurchaseWithoutBarcode(
            override val zalsaNorResult: ZalsaNorResult,
            val price: Int,
            val categoryAncestors: List<SpendingCategory>,
            val categoryCount: Int,
            val purchasedAt: YMD,
        ): RegisterOutcome()

        data class PurchaseWithBarcode(
            override val zalsaNorResult: ZalsaNorResult,
        ): RegisterOutcome()
    }

    /**
     * With the defaults, loadProgress is true, so a fresh state starts busy until loading is
     * cleared.
     */
    val busy = isPurchaseOperationInProgress || loadProgress

    /**
     * These two filters split items by barcode presence, so every item lands in exactly one list.
     */
    val itemsWithBarcode = items.filter { it.item.barcode != null }
    val itemsWithoutBarcode = items.filter { it.item.barcode == null }
    /**
     * Inclusive threshold: 15 barcoded items gives false, 16 gives true.
     */
    val hasManyBarcodeItems = itemsWithBarcode.count() >= 16
}
