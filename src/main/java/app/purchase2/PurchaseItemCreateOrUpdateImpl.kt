/*
 * Saves a purchase item by updating the stored one when the id is positive, or inserting a new one
 * otherwise. It then recomputes adjustment through the shared helper and removes the chosen
 * category from the category repository. An update copies the stored item with the new commodity,
 * category, price and adjustment flag, and logs before and after values. An insert builds an item
 * with zero ids. Recalculation follows the write, so it sees the saved item.
 */
package app.purchase2

import analytics.Analytics
import app.matching.PurchaseItemUpdateAdjustmentHelper
import app.repository.PurchaseItemRepository
import app.repository.PurchaseRepository
import app.repository.SpendingCategoryRepository
import jp.cyrinix.code.model.barcode.Commodity
import jp.cyrinix.code.model.purchase.PurchaseItem
import jp.cyrinix.code.model.purchase.SpendingCategory

class PurchaseItemCreateOrUpdateImpl(
  private val purchaseRepository: PurchaseRepository,
  private val purchaseItemRepository: PurchaseItemRepository,
  private val spendingCategoryRepository: SpendingCategoryRepository,
  private val fa: Analytics,
) : PurchaseItemCreateOrUpdater, PurchaseItemUpdateAdjustmentHelper {
  override suspend fun createOrUpdate(
    id: Long,
    priceInYen: Int,
    adjustment: Boolean,
    adjustmentNeutron: Boolean,
    spendingCategory: SpendingCategory?,
    commodity: Commodity?,
    temporalEnrolledPrice: Boolean,
  ) {
    var price = priceInYen
    // An id of 1 or more is treated as an existing row, and 0 or a negative id means insert.
    if (id >= 1) {
      val item = purchaseItemRepository.findItem(id)
      val newItem = item.copy(
        commodity = commodity,
        category = spendingCategory,
        price = price,
        adjustment = adjustment,
      )
      purchaseItemRepository.addOrUpdate(newItem)

      // ADJUSTMENT logs the old item's flag, not the new one, and KIND is "edit" when
      // temporalEnrolledPrice is true, otherwise "new".
      fa.logEvent(
        "change_item_detail",
        mapOf(
          FROM_CATEGORY to (item.category?.name ?: ""),
          TO_CATEGORY to (spendingCategory?.name ?: ""),
          FROM_PRICE to item.price,
          TO_PRICE to price,
          ADJUSTMENT to if (item.adjustment) "1" else "0",
          KIND to if (temporalEnrolledPrice) "edit" else "new",
        )
      )
    } else {
      if (adjustmentNeutron) {
        fa.send("adj_money_allocation")
        // With adjustmentNeutron set, a zero price becomes the repository's item count, or 0 when
        // that count is null.
        if (price == 0) {
          price = (purchaseItemRepository.countAll() ?: 0)
        }
      }
      purchaseItemRepository.addOrUpdate(
        PurchaseItem(0L, 0L, null, null, 1, spendingCategory, price, false)
      )
    }

    updateAdjustment(purchaseRepository, purchaseItemRepository, spendingCategoryRepository, adjustment)

    if (spendingCategory != null) {
      spendingCategoryRepository.removeCategory(spendingCategory)
    }
  }

  private companion object {
    const val FROM_CATEGORY: String = "from_category"
    const val TO_CATEGORY: String = "to_category"
    const val FROM_PRICE: String = "from_price"
    const val TO_PRICE: String = "to_price"
    const val ADJUSTMENT: String = "adjustment"
    const val KIND: String = "kind"
  }
}
