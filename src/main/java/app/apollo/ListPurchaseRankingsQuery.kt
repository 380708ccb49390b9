package app.apollo

import S.D_2
import S.F_2
import S.I_2
import S.b_2
import S.d
import S.q_2
import W.g
import app.graphql.adapter.CommodityInfoAdapter5
import app.graphql.adapter.ListPurchaseRankingsVariablesAdapter
import java.io.IOException

/**
 * Fetches one page of up to 20 purchase rankings for a commodity. To get the next page, pass the
 * previous page's endCursor as startCursor.
 */
data class ListPurchaseRankingsQuery(
    val commodityId: String,
    val startCursor: F_2<String>,
) : I_2<ListPurchaseRankingsQuery.Data> {
    // Writes the query variables
    @Throws(IOException::class)
    override fun a(
        writer: g,
        customScalarAdapters: q_2,
    ) {
        ListPurchaseRankingsVariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
    }

    // Response adapter for Data, with default buffering
    override fun b(): b_2<Data> = CommodityInfoAdapter5.d()

    data class Data(
        val commodityInfo: CommodityInfo,
    ) : D_2.a_2

    data class CommodityInfo(
        val purchaseRankings: PurchaseRankings?,
    )

    data class PurchaseRankings(
        val nodes: List<Node>?,
        val pageInfo: PageInfo,
    )

    /**
     * endCursor is nullable, so check it before reusing it as startCursor. Stop paging once
     * hasNextPage is false.
     */
    data class PageInfo(
        val hasNextPage: Boolean,
        val endCursor: String?,
    )

    data class Node(
        val commodityId: Int?,
        val commodityName: String?,
        val makerName: String?,
        val rank: Int,
        val averageScore: Double?,
        val image: Image?,
    )

    data class Image(
        val url: String?,
    )

    // Operation name
    override fun c(): String = "listPurchaseRankings"

    // Operation document
    override fun d(): String = document

    override fun id(): String = "51bf3bc5e0fef3c807ac9c73f10415f52cc76372108fe086e7847a18e1807388"

    companion object {
        /**
         * The page size of 20 is fixed in this text and is not passed as a variable.
         */
        val document: String
            get() =
                "query listPurchaseRankings(\$commodityId: ID!, \$startCursor: String) { commodityInfo(commodityId: \$commodityId) { purchaseRankings(first: 20, after: \$startCursor) { nodes { commodityId commodityName makerName rank averageScore image { url } } pageInfo { hasNextPage endCursor } } } }"
    }
}
