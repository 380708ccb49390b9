/*
 * Bundles one page of commodities with a total count and paging info.
 */
package jp.cyrinix.code.model.commoditysearch

import jp.cyrinix.code.model.pagenation.PageInfo

data class CommoditySearchResult(
    val commodities: List<SearchCommodity>,
    val totalCount: Int,
    val pageInfo: PageInfo
)
