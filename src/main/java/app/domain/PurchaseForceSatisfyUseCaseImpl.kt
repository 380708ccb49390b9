/*
 * Gathers force-satisfy entries for every barcoded item of the current purchase, fetching each
 * barcode in turn and dropping entries already listing the purchase's phone number.
 */
package app.domain

import app.repository.BarcodeRepository
import app.repository.PurchaseItemRepository
import app.repository.PurchaseRepository
import jp.cyrinix.code.model.barcode.ForceSatisfy

class PurchaseForceSatisfyUseCaseImpl(
    private val purchaseRepository: PurchaseRepository,
    private val purchaseItemRepository: PurchaseItemRepository,
    private val newBarcodeRepository: BarcodeRepository,
) : ForceSatisfyFetcher {
    override suspend fun fetchForceSatisfy(): List<ForceSatisfy> {
        val purchase = purchaseRepository.get()
        val barcodes = purchaseItemRepository.getItems().mapNotNull { it.barcode }
        val response = mutableListOf<ForceSatisfy>()
        barcodes.forEach { barcode ->
            response.addAll(newBarcodeRepository.fetchForceSatisfy(barcode))
        }
        // Filtering runs before distinctBy, which keeps the first entry per id: two barcodes both
        // returning id 7 yield one entry, and no barcodes yield an empty list.
        return response
            // 購入の電話番号を既に含むものは除外
            .filter { !it.phoneNumbers.contains(purchase.phoneNumber) }
            .distinctBy { it.id }
    }
}
