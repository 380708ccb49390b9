/*
 * Deletes a purchase item by id together with its barcode, clears the linked receipt's status, and
 * may recompute adjustment. A missing item returns early. The category passed on is set only for a
 * plain item, one with no barcode and no adjustment flag, while the repository is not loaded and
 * holds no items. In every other case it stays null. Recalculation runs only when
 * reDecidingPartialReceiptPayment is true.
 */
package app.purchase2

import app.matching.PurchaseItemUpdateAdjustmentHelper
import app.repository.BarcodeRepository
import app.repository.PurchaseItemRepository
import app.repository.PurchaseRepository
import app.repository.ReceiptRepository
import app.repository.SpendingCategoryRepository
import jp.cyrinix.code.model.purchase.SpendingCategory

class PurchaseItemDeleterImpl(
  private val purchaseRepository: PurchaseRepository,
  private val purchaseItemRepository: PurchaseItemRepository,
  private val barcodeRepository: BarcodeRepository,
  private val spendingCategoryRepository: SpendingCategoryRepository,
  private val receiptInfoRepository: ReceiptRepository,
) : PurchaseItemDeleter, PurchaseItemUpdateAdjustmentHelper {
  override suspend fun delete(id: Long, reDecidingPartialReceiptPayment: Boolean) {
    val item = purchaseItemRepository.getItemById(id) ?: return

    // Item の削除
    purchaseItemRepository.deleteItem(item)
    // Barcode の削除
    val barcode = item.barcode
    if (barcode != null) {
      barcodeRepository.deleteBarcode(barcode)
    }
    // A priceMatchDetailId of 0 or less means there is no linked receipt to update.
    if (item.priceMatchDetailId >= 1) {
      receiptInfoRepository.updateReceiptStatus(item.priceMatchDetailId, false)
    }
    // 調整額の再計算に渡すカテゴリ
    var spendingCategory: SpendingCategory? = null
    if (item.barcode == null
      && !item.adjustment
      && !purchaseItemRepository.isLoaded()
    ) {
      // hasItems is checked after the deletion, so the category is kept only when this was the
      // last item.
      spendingCategory = if (purchaseItemRepository.hasItems()) {
        null
      } else {
        item.category
      }
    }

    if (!reDecidingPartialReceiptPayment) {
      return
    }
    updateAdjustment(
      purchaseRepository, purchaseItemRepository, spendingCategoryRepository,
      item.adjustment, spendingCategory,
    )
  }
}
