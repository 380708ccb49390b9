package app.apollo

import S.D_2
import S.I_2
import S.b_2
import S.d
import S.q_2
import W.g
import app.graphql.adapter.CommodityIdInputAdapter2
import app.graphql.adapter.CommodityInfoAdapter

/**
 * Fetches purchase and review rankings for one commodity in one request; each list asks for the
 * first 10 nodes, and hasNextPage tells whether more exist.
 */
data class GetSummaryRankingQuery(
    val commodityId: String,
) : I_2<GetSummaryRankingQuery.Data> {
    companion object {
        // Operation document sent to the server
        val document: String = "query getSummaryRanking(${'$'}commodityId: ID!) { commodityInfo(commodityId: ${'$'}commodityId) { purchaseRankings(first: 10) { nodes { commodityId commodityName makerName rank averageScore image { url } } pageInfo { hasNextPage } } reviewRankings(first: 10) { nodes { commodityId commodityName makerName rank averageScore image { url } } pageInfo { hasNextPage } } } }"
    }

    // Response adapter for the query's data
    override fun b(): b_2<Data> = CommodityInfoAdapter.d()

    // Operation name
    override fun c(): String = "getSummaryRanking"

    // Operation document
    override fun d(): String = document

    /**
     * A constant, so it is the same for every commodityId value.
     */
    override fun id(): String = "e14c29a97b13e48a922919e3cd8309c284cad7746b5b90adaa76c33cdc168db3"

    // Writes the operation variables
    override fun a(
        writer: g,
        customScalarAdapters: q_2
    ) = CommodityIdInputAdapter2.toJson(writer, customScalarAdapters, this)

    data class Data(
        val commodityInfo: CommodityInfo,
    ) : D_2.a_2 {

    }

    /**
     * Either ranking may be null independently of the other, so callers check each one.
     */
    data class CommodityInfo(
        val purchaseRankings: PurchaseRankings?,
        val reviewRankings: ReviewRankings?,
    )

    data class PurchaseRankings(
        val nodes: List<Node>?,
        val pageInfo: PageInfo,
    )

    /**
     * Only rank is non-null; every other field may come back null.
     */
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

    data class PageInfo(
        val hasNextPage: Boolean,
    )

    data class ReviewRankings(
        val nodes: List<Node1>?,
        val pageInfo: PageInfo1,
    )

    /**
     * Same fields as Node, kept as a separate type because it belongs to reviewRankings.
     */
    data class Node1(
        val commodityId: Int?,
        val commodityName: String?,
        val makerName: String?,
        val rank: Int,
        val averageScore: Double?,
        val image: Image1?,
    )

    data class Image1(
        val url: String?,
    )

    data class PageInfo1(
        val hasNextPage: Boolean,
    )
}
