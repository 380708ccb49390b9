/*
 * Matches unregistered purchase items against the details of the latest receipt that are not yet
 * price-matched. For each matched pair, it copies the detail's price onto the item and marks the
 * detail as matched. fetchItems drives the flow: matchWithScores loads stored item/detail scores
 * into a table, and pickBestPairs turns that table into one-to-one pairs. The whole run sits
 * inside a performance trace that must be started and stopped under the same name, and it ends by
 * logging counts and elapsed time.
 */
package app.matching

import analytics.Analytics
import analytics.CurrentTimeGetter
import analytics.PerformanceMonitor
import app.repository.ItemScoreRepository
import app.repository.PurchaseItemRepository
import app.repository.ReceiptRepository
import app.repository.SafeIntConverter
import jp.cyrinix.code.model.purchase.PurchaseItem
import jp.cyrinix.code.model.purchase.ReceiptInfoDetail

class ReceiptMatchingHelperImpl(
    private val purchaseItemRepository: PurchaseItemRepository,
    private val receiptInfoRepository: ReceiptRepository,
    private val itemDetailScoreRepository: ItemScoreRepository,
    private val currentTimeGetter: CurrentTimeGetter,
    private val fa: Analytics,
    private val fpm: PerformanceMonitor,
) : app.matching.ItemRepository {
    /**
     * Returns one result per unregistered item, with a null detailId where no pair was chosen;
     * with no receipt it returns an empty list but still flushes and logs.
     */
    override suspend fun fetchItems(): List<MatchingResult> {
        fpm.startTrace("receipt_matching")
        val startTime = currentTimeGetter.get()
        val unregisteredItems: List<PurchaseItem> = purchaseItemRepository.getItemsSorted()
        val totalItems = unregisteredItems.size
        var receiptsCount = 0
        var matchingResults: List<MatchingResult> = listOf()
        val receiptInfo = receiptInfoRepository.getLatestReceipt()

        if (receiptInfo != null) {
            val unPriceMatchingDetails =
                receiptInfo.details
                    .filterNot {
                        it.priceMatch
                    }

            // Counts only the candidate details, not every detail on the receipt.
            receiptsCount = unPriceMatchingDetails.size

            matchingResults =
                matchWithScores(
                    unregisteredItems,
                    unPriceMatchingDetails,
                )

            // map is used only for its side effects; the list it builds is discarded.
            matchingResults.map {
                if (it.detailId != null) {
                    // Both ids in a paired result came from these same lists, so first finds a
                    // match instead of throwing.
                    val item =
                        unregisteredItems.first { item ->
                            item.id == it.itemId
                        }

                    val detail =
                        unPriceMatchingDetails.first { detail ->
                            detail.id == it.detailId
                        }

                    purchaseItemRepository.addOrUpdate(
                        item.copy(
                            price = SafeIntConverter.clampInt(detail.price),
                            priceMatchDetailId = detail.id,
                        ),
                    )
                    receiptInfoRepository
                        .updateReceiptStatus(
                            detail.id,
                            true,
                        )
                }
            }
        }

        // Runs whether or not a receipt was found.
        purchaseItemRepository.flushItems()

        val now = currentTimeGetter.get()

        val duration = (now - startTime)

        fa.logEvent(
            "receipt_matching",
            mapOf(
                "items_count" to totalItems,
                "details_count" to receiptsCount,
                "time" to duration.toInt(),
            ),
        )

        fpm.stopTrace("receipt_matching")

        return matchingResults
    }

    data class ItemDetailSet(
        val itemId: Long,
        val detailId: Long,
    )

    /**
     * If two stored scores share an item and detail id, the later one overwrites the earlier.
     */
    private suspend fun makeScoreTable(scoreTable: MutableMap<ItemDetailSet, Float>) {
        itemDetailScoreRepository.fetchItemScores().forEach {
            scoreTable.put(
                ItemDetailSet(
                    itemId = it.itemId,
                    detailId = it.detailId,
                ),
                it.score,
            )
        }
    }

    private suspend fun matchWithScores(
        items: List<PurchaseItem>,
        details: List<ReceiptInfoDetail>,
    ): List<MatchingResult> {
        val scoreTable = mutableMapOf<ItemDetailSet, Float>()

        makeScoreTable(scoreTable)

        val bestPairs = pickBestPairs(scoreTable, items, details)
        // Items missing from bestPairs get a null detailId; purchaseId is always 0.
        return items.map { item ->
            MatchingResult(
                purchaseId = 0,
                itemId = item.id,
                detailId = bestPairs[item.id],
            )
        }
    }

    // Greedily pairs the unpaired item and detail with the lowest score until no pair scores below 80.
    private fun pickBestPairs(
        scoreTable: Map<ItemDetailSet, Float>,
        items: List<PurchaseItem>,
        details: List<ReceiptInfoDetail>,
    ): Map<Long, Long> {
        // Together these maps keep pairing one-to-one: any item or detail already present in
        // either map is skipped.
        val itemsToDetail = mutableMapOf<Long, Long>()
        val detailsToItem = mutableMapOf<Long, Long>()

        while (true) {
            var smallestItemId = -1L
            var smallestDetailId = -1L
            // A missing score counts as 100, so only stored scores can win. Example: with
            // (A,x)=30, (A,y)=50 and (B,x)=40, the first round pairs A with x; then (B,y) has no
            // score, so B stays unpaired despite scoring 40 with x.
            var smallestScore = 100f

            for (item in items.map { it.id }) {
                for (detail in details.map { it.id }) {
                    if (itemsToDetail.containsKey(item) || detailsToItem.containsKey(detail)) {
                        continue
                    }

                    // Strict less-than keeps the first pair in list order on ties.
                    if ((scoreTable[ItemDetailSet(item, detail)] ?: 100f) < smallestScore) {
                        smallestScore =
                            scoreTable[ItemDetailSet(item, detail)] ?: 100f
                        smallestItemId = item
                        smallestDetailId = detail
                    }
                }
            }

            // Also stops when no free pair had a stored score, since smallestScore then stays 100.
            if (smallestScore >= 80f) {
                break
            }

            itemsToDetail[smallestItemId] = smallestDetailId
            detailsToItem[smallestDetailId] = smallestItemId
        }

        return itemsToDetail
    }

    companion object
}
