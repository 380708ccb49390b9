/*
 * Serves as the one-shot collector for the purchase stream and branches on an operation flag fixed
 * at construction. Each emitted purchase either drives processAdjustment or is deleted with its
 * price replaced by a fresh total.
 */
package app.matching

import app.repository.PurchaseItemRepository
import app.repository.PurchaseRepository
import app.repository.SafeIntConverter
import app.repository.SpendingCategoryRepository
import jp.cyrinix.code.model.purchase.Purchase
import jp.cyrinix.code.model.purchase.SpendingCategory
import kotlinx.coroutines.flow.FlowCollector

internal class UpdateAdjustmentCollector(
    private val operation: Boolean,
    private val purchaseItemRepository: PurchaseItemRepository,
    private val purchaseRepository: PurchaseRepository,
    private val helper: PurchaseItemUpdateAdjustmentHelper,
    private val categoryRepository: SpendingCategoryRepository,
    private val selectedCategory: SpendingCategory?
) : FlowCollector<Purchase> {

    override suspend fun emit(value: Purchase) {
        collectPurchase(value)
    }

    private suspend fun collectPurchase(purchase: Purchase) {
        if (!operation) {
            // With operation false, the purchase's own price becomes the target, and its
            // appendable flag selects the branch inside processAdjustment.
            helper.processAdjustment(
                purchaseRepository,
                purchaseItemRepository,
                categoryRepository,
                purchase.price,
                purchase.appendable,
                selectedCategory
            )
        } else {
            // The total is queried with true here, whereas processAdjustment queries it with
            // false.
            val calculatedTotal = purchaseItemRepository.queryTotal(true)
            // The total goes through SafeIntConverter.clampToInt before it replaces the price, and
            // this copy is the one passed to deletePurchase.
            val updatedPurchase = purchase.copy(price = SafeIntConverter.clampToInt(calculatedTotal))
            purchaseRepository.deletePurchase(updatedPurchase)
        }
    }
}
