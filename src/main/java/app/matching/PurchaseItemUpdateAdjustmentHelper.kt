/*
 * Extends the price helper with an update path driven by the purchase stream. updateAdjustment
 * subscribes to observePurchase and passes a single emission to UpdateAdjustmentCollector.
 * Depending on its operation flag, the collector either recomputes the adjustment from that
 * purchase or deletes it with a recalculated price. The clamp and processAdjustment entries here
 * forward unchanged to PurchaseAdjustmentPriceHelper's defaults and pass this helper along.
 */
package app.matching

import app.repository.PurchaseItemRepository
import app.repository.PurchaseRepository
import app.repository.SpendingCategoryRepository
import jp.cyrinix.code.model.purchase.SpendingCategory
import kotlinx.coroutines.flow.take

interface PurchaseItemUpdateAdjustmentHelper : PurchaseAdjustmentPriceHelper {
    object UpdateAdjustmentDefaults {
        fun clampToInt(helper: PurchaseItemUpdateAdjustmentHelper, value: Long): Int {
            // This uses the same ±999,999,999 bounds as the base helper.
            return PurchaseAdjustmentPriceHelper.PriceHelperDefaults.clampToInt(helper, value)
        }

        suspend fun processAdjustment(
            helper: PurchaseItemUpdateAdjustmentHelper,
            purchaseRepository: PurchaseRepository,
            purchaseItemRepository: PurchaseItemRepository,
            categoryRepository: SpendingCategoryRepository,
            inputPrice: Int,
            operation: Boolean,
            selectedCategory: SpendingCategory?
        ) {
            PurchaseAdjustmentPriceHelper.PriceHelperDefaults.processAdjustment(
                helper,
                purchaseRepository,
                purchaseItemRepository,
                categoryRepository,
                inputPrice,
                operation,
                selectedCategory
            )
        }

        // Handles only the first purchase emitted by the repository.
        suspend fun collectUpdateAdjustment(
            helper: PurchaseItemUpdateAdjustmentHelper,
            purchaseRepository: PurchaseRepository,
            purchaseItemRepository: PurchaseItemRepository,
            categoryRepository: SpendingCategoryRepository,
            operation: Boolean,
            selectedCategory: SpendingCategory?
        ) {
            // take(1) stops the upstream after the first purchase, so collect returns once that
            // purchase has been handled. If the flow completes without emitting, the collector
            // never runs.
            purchaseRepository.observePurchase().take(1).collect(
                UpdateAdjustmentCollector(
                    operation,
                    purchaseItemRepository,
                    purchaseRepository,
                    helper,
                    categoryRepository,
                    selectedCategory
                )
            )
        }
    }

    /**
     * This suspends until the first observed purchase has been processed. The null default for
     * selectedCategory lets processAdjustment fetch a category when it needs one.
     */
    suspend fun updateAdjustment(
        purchaseRepository: PurchaseRepository,
        purchaseItemRepository: PurchaseItemRepository,
        categoryRepository: SpendingCategoryRepository,
        operation: Boolean,
        selectedCategory: SpendingCategory? = null
    ) = UpdateAdjustmentDefaults.collectUpdateAdjustment(this, purchaseRepository, purchaseItemRepository, categoryRepository, operation, selectedCategory)
}
