/*
 * Reconciles a purchase's stored items with an entered price. When operation is true and no items
 * are present, sync is switched off and one item carrying the whole price is written. When items
 * are present, the gap between the price and the queried total is written instead. When operation
 * is false, either an item is removed, or sync is re-enabled, items are reloaded and any remaining
 * gap is added as a flagged item. The interface methods delegate to PriceHelperDefaults and pass
 * this.
 */
package app.matching

import app.repository.PurchaseItemRepository
import app.repository.PurchaseRepository
import app.repository.SpendingCategoryRepository
import jp.cyrinix.code.model.purchase.PurchaseItem
import jp.cyrinix.code.model.purchase.SpendingCategory

interface PurchaseAdjustmentPriceHelper {
    object PriceHelperDefaults {
        // Limits the value to the range -999,999,999..999,999,999.
        fun clampToInt(helper: PurchaseAdjustmentPriceHelper, value: Long): Int {
            return when {
                // For example, 1,500,000,000 becomes 999,999,999, and -1,500,000,000 becomes
                // -999,999,999 because the bounds are symmetric.
                value < -999999999L -> -999999999
                value > 999999999L -> 999999999
                else -> value.toInt()
            }
        }

        suspend fun processAdjustment(
            helper: PurchaseAdjustmentPriceHelper,
            purchaseRepository: PurchaseRepository,
            purchaseItemRepository: PurchaseItemRepository,
            categoryRepository: SpendingCategoryRepository,
            inputPrice: Int,
            operation: Boolean,
            selectedCategory: SpendingCategory?
        ) {
            val category = selectedCategory

            if (operation) {
                // Items count as present if the repository reports them either loaded or
                // non-empty. The cache is rebuilt from scratch only when both checks are false.
                val isFetched = purchaseItemRepository.isLoaded() || purchaseItemRepository.hasItems()

                if (!isFetched) {
                    purchaseRepository.setSyncEnabled(false)
                    purchaseItemRepository.clearCache()
                    val selectedCategory = category ?: categoryRepository.fetchSelectedCategory()
                    // The new item takes the full input price and false as its last argument,
                    // unlike the adjustment items below, which pass true.
                    purchaseItemRepository.addOrUpdate(
                        PurchaseItem(0L, 0L, null, null, 1, selectedCategory, inputPrice, false)
                    )
                } else {
                    val currentTotal = purchaseItemRepository.queryTotal(false)
                    // For example, an input of 1,000 against a total of 800 gives 200, and a
                    // matching total gives 0, which only clears the cache.
                    val adjustment = helper.clampToInt(inputPrice - currentTotal)

                    if (adjustment == 0) {
                        purchaseItemRepository.clearCache()
                    } else {
                        val firstItem = purchaseItemRepository.getFirstItem()
                        if (firstItem != null) {
                            // The first item's price is replaced by the difference rather than
                            // increased by it.
                            purchaseItemRepository.addOrUpdate(firstItem.copy(price = adjustment))
                        } else {
                            val fallbackCategory = categoryRepository.fetchSelectedCategory()
                            purchaseItemRepository.addOrUpdate(
                                PurchaseItem(0L, 0L, null, null, 1, fallbackCategory, adjustment, true)
                            )
                        }
                    }
                }
            } else {
                // If items are not loaded, the input price is passed to removeItem and no total is
                // computed.
                if (!purchaseItemRepository.isLoaded()) {
                    purchaseItemRepository.removeItem(inputPrice)
                } else {
                    purchaseRepository.setSyncEnabled(true)
                    purchaseItemRepository.reloadItems()

                    // The total is queried after reloadItems, so it reflects the reloaded items.
                    val currentTotal = purchaseItemRepository.queryTotal(false)
                    val adjustment = helper.clampToInt(inputPrice - currentTotal)

                    if (adjustment != 0) {
                        val category = categoryRepository.fetchSelectedCategory()
                        purchaseItemRepository.addOrUpdate(
                            PurchaseItem(0L, 0L, null, null, 1, category, adjustment, true)
                        )
                    }
                }
            }
        }
    }

    suspend fun processAdjustment(
        purchaseRepository: PurchaseRepository,
        purchaseItemRepository: PurchaseItemRepository,
        categoryRepository: SpendingCategoryRepository,
        inputPrice: Int,
        operation: Boolean,
        selectedCategory: SpendingCategory? = null
    ) = PriceHelperDefaults.processAdjustment(this, purchaseRepository, purchaseItemRepository, categoryRepository, inputPrice, operation, selectedCategory)

    fun clampToInt(value: Long): Int = PriceHelperDefaults.clampToInt(this, value)
}
