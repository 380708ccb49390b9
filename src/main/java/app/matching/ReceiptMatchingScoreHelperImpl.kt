/*
 * Scores each line of the latest receipt against one commodity's known names and reports how long
 * it took. fetchItemDetailScores looks up the commodity and then the latest receipt, and returns
 * an empty list if either is missing. Otherwise it maps every receipt detail to an ItemDetailScore
 * on the Default dispatcher. bestNameScore normalizes both texts with TextNormalizer and keeps the
 * largest EditDistance over the commodity's names. A performance trace wraps the work, and one
 * analytics event is logged on each call, even when the result is empty.
 */
package app.matching

import analytics.Analytics
import analytics.CurrentTimeGetter
import analytics.PerformanceMonitor
import jp.cyrinix.code.model.barcode.Commodity
import jp.cyrinix.code.model.purchase.ItemDetailScore
import jp.cyrinix.code.model.purchase.ReceiptInfo
import jp.cyrinix.code.model.purchase.ReceiptInfoDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.repository.BarcodeRepository
import app.repository.ReceiptRepository
import app.search2.EditDistance
import app.search2.TextNormalizer

class ReceiptMatchingScoreHelperImpl(
    private val newBarcodeRepository: BarcodeRepository,
    private val receiptInfoRepository: ReceiptRepository,
    private val currentTimeGetter: CurrentTimeGetter,
    private val fa: Analytics,
    private val fpm: PerformanceMonitor
) : ItemDetailScoreSource {

    override suspend fun fetchItemDetailScores(itemId: Long): List<ItemDetailScore> {
        fpm.startTrace("calculate_scores")
        val startTime: Long = currentTimeGetter.currentTimeMillis()

        // These keep their initial values in the logged event when either lookup returns null and
        // the run block exits early.
        var barcode = ""
        var detailsCount = 0
        var possibleNamesCount = 0

        val itemDetailScores: List<ItemDetailScore> = run {
            val commodity: Commodity = newBarcodeRepository.findCommodity(itemId)
                ?: return@run emptyList()

            val receipt: ReceiptInfo = receiptInfoRepository.getLatestReceipt()
                ?: return@run emptyList()

            barcode = commodity.barcode
            detailsCount = receipt.details.size
            possibleNamesCount = commodity.possibleNames.size

            // The per-name distance work is CPU-bound, so it runs on the Default dispatcher and
            // suspends the caller until the mapping is done.
            withContext(Dispatchers.Default) {
                receipt.details.map { detail: ReceiptInfoDetail ->
                    ItemDetailScore(0L, detail.id, bestNameScore(commodity, detail))
                }
            }
        }

        val timeTaken: Long = currentTimeGetter.currentTimeMillis() - startTime

        val map = mapOf(
            "barcode" to barcode,
            "details_count" to detailsCount,
            "possible_names_count" to possibleNamesCount,
            "time" to timeTaken.toInt()
        )

        fa.logEvent("calculate_scores", map)
        fpm.stopTrace("calculate_scores")
        return itemDetailScores
    }

    private fun bestNameScore(commodity: Commodity, detail: ReceiptInfoDetail): Float {
        val normalizedDetail = TextNormalizer.normalizeForSearch(detail.receiptName)

        return commodity.possibleNames
            .map { name ->
                val normalizedName = TextNormalizer.normalizeForSearch(name)
                EditDistance.distance(normalizedName, normalizedDetail)
            }
            .maxOrNull() ?: 100f
    }
}
