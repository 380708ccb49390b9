/*
 * Implements CommoditySearchRepository by delegating to two remote services and one local tag
 * store, holding no state beyond them. Search history is read from the local store as a Flow and
 * mapped to CommoditySearchHistory, and entries are removed by local id. Suggestions, paged search
 * results and commodity effects are passed straight through from the remote services.
 */
package app.repository

import app.data.local.TagRepository
import data.remote.ReviewService
import data.remote.SearchService
import jp.cyrinix.code.model.barcode.ExtMatterEffect
import jp.cyrinix.code.model.commoditysearch.CommoditySearchHistory
import jp.cyrinix.code.model.commoditysearch.CommoditySearchResult
import jp.cyrinix.code.model.commoditysearch.CommoditySearchSortOrder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class CommoditySearchRepositoryImpl(
    val commoditySearchRemoteDataStore: SearchService,
    val commodityInfoRemoteDataStore: ReviewService,
    val commoditySearchHistoryLocalDataStore: TagRepository
) : CommoditySearchRepository {
    /**
     * Each emitted tag list is re-mapped in full, keeping every entity's id and keyword.
     */
    override fun observeSearchHistory(): Flow<List<CommoditySearchHistory>> =
        commoditySearchHistoryLocalDataStore.observeTags().map { list ->
            list.map { entity ->
                CommoditySearchHistory(
                    entity.id,
                    entity.keyword
                )
            }
        }

    override suspend fun getSearchSuggestions(): List<String> =
        commoditySearchRemoteDataStore.listSearchKeywords()

    /**
     * A null page is forwarded unchanged to the search service.
     */
    override suspend fun searchCommodities(keyword: String, sortOrder: CommoditySearchSortOrder, page: String?): CommoditySearchResult =
        commoditySearchRemoteDataStore.searchCommodities(keyword, sortOrder, page)

    override suspend fun deleteSearchHistory(keyword: String) {
        commoditySearchHistoryLocalDataStore.addTag(keyword)
    }

    override suspend fun removeSearchEntry(localId: Long) {
        commoditySearchHistoryLocalDataStore.deleteTag(localId)
    }

    /**
     * Passes null as the first argument and the commodity id as the second.
     */
    override suspend fun getCommodityEffect(commodityId: String): ExtMatterEffect =
        commodityInfoRemoteDataStore.fetchMatterEffect(null, commodityId)
}
