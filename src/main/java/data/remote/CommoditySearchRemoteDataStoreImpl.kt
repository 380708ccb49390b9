/*
 * Runs GraphQL queries for recommended search keywords and for commodity search, and converts the
 * responses into domain types. listSearchKeywords sorts the non-null keyword nodes with the nested
 * comparator and keeps only the keyword text. searchCommodities maps the sort enum and sends the
 * after cursor only when it is non-null. It then builds a result from the items, total count and
 * page info, falling back to a default for each one the response lacks. Any thrown error goes
 * through mapError, and the mapped exception is rethrown.
 */
package data.remote

import app.apollo.ErrorMapping
import app.apollo.RecommendedKeywordsQuery
import app.apollo.SearchQuery
import format.SearchSort
import jp.cyrinix.code.model.commoditysearch.CommoditySearchResult
import jp.cyrinix.code.model.commoditysearch.CommoditySearchSortOrder
import jp.cyrinix.code.model.commoditysearch.SearchCommodity
import jp.cyrinix.code.model.pagenation.PageInfo

class CommoditySearchRemoteDataStoreImpl(
    private val apolloClient: com.apollographql.apollo3.ApolloClient,
) : SearchService, ErrorMapping {

    override suspend fun listSearchKeywords(): List<String> {
        try {
            val res = apolloClient.query(RecommendedKeywordsQuery()).execute()

            // sortedWith is stable, so nodes with equal order values keep the order the server
            // returned them in; a missing list gives an empty result.
            return res.data?.searchSamples?.nodes?.filterNotNull()?.sortedWith(
                RecommendOrderComparator()
            )?.map { it.keyword } ?: emptyList()
        } catch (th: Throwable) {
            throw mapError(th)
        }
    }

    override suspend fun searchCommodities(
        keyword: String,
        order: CommoditySearchSortOrder,
        after: String?
    ): CommoditySearchResult {
        try {
            // This when has no else, so adding a CommoditySearchSortOrder value stops compilation
            // until it is mapped here.
            val sort = when (order) {
                CommoditySearchSortOrder.BY_PURCHASE -> SearchSort.PURCHASE
                CommoditySearchSortOrder.BY_REVIEW -> SearchSort.REVIEW
            }

            // presentIfNotNull leaves startCursor absent when after is null; to continue paging,
            // pass the endCursor from a previous result's pageInfo.
            val res =
                apolloClient.query(
                    SearchQuery(
                        keyword = keyword,
                        sort = sort,
                        startCursor = com.apollographql.apollo3.api.Optional.presentIfNotNull(after)
                    )
                ).execute()

            val count = res.data?.search?.totalCount ?: 0
            // A missing pageInfo becomes hasNextPage false with no cursor, so callers stop paging
            // instead of handling null; a missing totalCount likewise becomes 0.
            val pageInfo = res.data?.search?.pageInfo?.let {
                PageInfo(
                    hasNextPage = it.hasNextPage,
                    endCursor = it.endCursor
                )
            } ?: PageInfo(false, null)
            val commodities = res.data?.search?.nodes?.filterNotNull()?.map {
                // Missing makerName, imageUrl, lv3name and lv4name become empty strings, while
                // reviewScore and reviewCount are copied unchanged.
                SearchCommodity(
                    id = it.commodityId.toLong(),
                    name = it.name,
                    makerName = it.makerName ?: "",
                    image = it.imageUrl ?: "",
                    averageScore = it.reviewScore,
                    lv3Name = it.lv3name ?: "",
                    lv4Name = it.lv4name ?: "",
                    numberOfReviews = it.reviewCount
                )
            } ?: emptyList()
            return CommoditySearchResult(
                commodities = commodities,
                totalCount = count,
                pageInfo = pageInfo,
            )
        } catch (th: Throwable) {
            throw mapError(th)
        }
    }

    // Orders recommended keywords by their order value
    class RecommendOrderComparator : Comparator<RecommendedKeywordsQuery.Node> {
        override fun compare(
            node: RecommendedKeywordsQuery.Node,
            other: RecommendedKeywordsQuery.Node
        ): Int {
            // Sorts ascending by order, so the smallest order value comes first in
            // listSearchKeywords.
            return compareValues(node.order, other.order)
        }

    }
}
