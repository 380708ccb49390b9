/*
 * Applies a new price to the current purchase and reruns the shared adjustment with it.
 */
package app.domain

import app.matching.PurchaseAdjustmentPriceHelper
import app.repository.PurchaseItemRepository
import app.repository.PurchaseRepository
import app.repository.SpendingCategoryRepository

class PurchasePriceUpdateUseCaseImpl(
    private val purchaseRepository: PurchaseRepository,
    private val purchaseItemRepository: PurchaseItemRepository,
    private val spendingCategoryRepository: SpendingCategoryRepository,
) : ItemCountFetcher, PurchaseAdjustmentPriceHelper {
    override suspend fun fetchItemCount(price: Int) {
        val purchase = purchaseRepository.get().copy(price = price)
        // The copy carries the new price, so deletePurchase and processAdjustment both see it:
        // price 500 reaches both, not the stored one.
        purchaseRepository.deletePurchase(purchase)
        processAdjustment(purchaseRepository, purchaseItemRepository, spendingCategoryRepository, purchase.price, purchase.appendable)
    }
}
