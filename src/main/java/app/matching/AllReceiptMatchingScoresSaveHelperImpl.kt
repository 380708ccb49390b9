/*
 * Recomputes detail scores for every stored purchase item that has a commodity. Scores are fetched
 * by the commodity id and each item is written back with them, one item after another in
 * repository order.
 */
package app.matching

import app.repository.PurchaseItemRepository

class AllReceiptMatchingScoresSaveHelperImpl(
    private val receiptMatchingScoreHelper: ItemDetailScoreSource,
    private val purchaseItemRepository: PurchaseItemRepository,
) : Refreshable {
    override suspend fun refresh() {
        purchaseItemRepository.getItems().forEach { purchaseItem ->
            // Items without a commodity have nothing to score
            purchaseItem.commodity?.let { commodity ->
                purchaseItemRepository.addOrUpdate(
                    purchaseItem,
                    receiptMatchingScoreHelper.fetchItemDetailScores(commodity.id)
                )
            }
        }
    }
}
