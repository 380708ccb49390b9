/*
 * Handles a tap on a search result as a cold flow. It logs an analytics click event with the
 * result's positions and counts, emits a click result that carries the commodity id, and then
 * saves the commodity to the history repository. Because emit suspends while the collector handles
 * the click result, the history write comes afterwards. If the collector stops after that first
 * value, the write never runs.
 */
package searchresult

import analytics.Analytics
import app.repository.CommodityHistoryRepository
import app.search3.EmphasisParser
import jp.cyrinix.code.model.barcode.Commodity
import jp.cyrinix.code.model.commoditysearch.SearchCommodity
import kotlinx.coroutines.flow.flow

internal class SearchResultOnClickCommodityUseCaseImpl(
    private val scanHistoryRepository: CommodityHistoryRepository,
    private val fa: Analytics
) : CommoditySearchUseCase {

    override fun search(
        searchCommodity: SearchCommodity,
        indexWithAd: Int,
        indexWithoutAd: Int,
        countWithAd: Int,
        countWithoutAd: Int
    ) = flow {
        val eventParams = mapOf(
            "indexWithAd" to indexWithAd,
            "indexWithoutAd" to indexWithoutAd,
            "countWithAd" to countWithAd,
            "countWithoutAd" to countWithoutAd
        )
        fa.logEvent("itemSearchClick", eventParams)
        emit(ClickCommodityResult(searchCommodity.id))

        // Records the clicked commodity in the scan history.
        val commodity = Commodity(
            searchCommodity.id,
            "",
            searchCommodity.averageScore,
            searchCommodity.image,
            normalizeKeyword(searchCommodity.makerName),
            normalizeKeyword(searchCommodity.name),
            "",
            emptyList()
        )
        scanHistoryRepository.addCommodityHistory(commodity)
    }

    private fun normalizeKeyword(keyword: String): String {
        val normalizer = EmphasisParser
        return normalizer.parse(keyword).text
    }
}
