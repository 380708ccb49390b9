/*
 * Rebuilds a purchase's price after a retry: receipt details are refetched, receipt images
 * uploaded, stored purchase items cleared and, below a count threshold, matching data refreshed,
 * then the inherited adjustment helper runs on the current purchase. Each step is awaited in turn,
 * so a failure stops all later ones.
 */
package app.domain

import app.matching.ItemRepository
import app.matching.PurchaseAdjustmentPriceHelper
import app.matching.Refreshable
import app.repository.PurchaseItemRepository
import app.repository.PurchaseRepository
import app.repository.ReceiptImageRepository
import app.repository.ReceiptRepository
import app.repository.SpendingCategoryRepository

class CompleteRetryGartaNiaUseCaseImpl(
    private val receiptInfoRepository: ReceiptRepository,
    private val receiptImageRepository: ReceiptImageRepository,
    private val purchaseItemRepository: PurchaseItemRepository,
    private val purchaseV2Repository: PurchaseRepository,
    private val spendingCategoryRepository: SpendingCategoryRepository,
    private val allReceiptMatchingScoresSaveHelper: Refreshable,
    private val receiptMatchingHelper: ItemRepository,
) : PriceFetcher, PurchaseAdjustmentPriceHelper {
    override suspend fun fetchPrice(): PriceFetcher.PriceResult {
        // 領収書情報を再取得
        receiptInfoRepository.fetchReceiptDetails()
        
        // 領収書画像をアップロード
        receiptImageRepository.uploadReceiptImages()

        // 購入商品を更新
        purchaseItemRepository.deleteAll()
        // Refresh and item fetch run only while the repository reports fewer than 16 items after
        // the deletion: 15 runs them, 16 skips them.
        if (purchaseItemRepository.getItemCount() < 16) {
            allReceiptMatchingScoresSaveHelper.refresh()
            receiptMatchingHelper.fetchItems()
        }

        // 購入データを更新
        val p = purchaseV2Repository.get()
        processAdjustment(purchaseV2Repository, purchaseItemRepository, spendingCategoryRepository, p.price, p.appendable)

        return PriceFetcher.PriceResult(p.price)
    }
}
