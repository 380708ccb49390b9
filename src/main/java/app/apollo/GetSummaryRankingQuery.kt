/*
 * Defines a GraphQL query that, for one commodity, asks for the first ten purchase rankings and
 * the first ten review rankings, each with item fields and a hasNextPage flag. The instance holds
 * only commodityId, which serializeVariables hands to the variables adapter. The data adapter
 * reads the response into SummaryRankingData, then CommodityInfo, then the two ranking branches.
 * The purchase and review branches use parallel but distinct types, so code that handles one does
 * not accept the other.
 */
package app.apollo

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.adapter.GetSummaryRankingQueryVariablesAdapter
import app.graphql.adapter.GetSummaryRankingQueryDataAdapter

/**
 * Data class equality means two queries with the same commodityId compare equal; the value is sent
 * as the ID! variable.
 */
data class GetSummaryRankingQuery(
    val commodityId: String,
) : Query<GetSummaryRankingQuery.SummaryRankingData> {
    /**
     * The companion makes document one string shared by every instance; ${'$'} yields a literal
     * dollar sign instead of Kotlin string interpolation.
     */
    companion object {
        // Operation document sent to the server
        val document: String = "query getSummaryRanking(${'$'}commodityId: ID!) { commodityInfo(commodityId: ${'$'}commodityId) { purchaseRankings(first: 10) { nodes { commodityId commodityName makerName rank averageScore image { url } } pageInfo { hasNextPage } } reviewRankings(first: 10) { nodes { commodityId commodityName makerName rank averageScore image { url } } pageInfo { hasNextPage } } } }"
    }

    // Response adapter for the query's data
    override fun adapter(): Adapter<SummaryRankingData> = GetSummaryRankingQueryDataAdapter.obj()

    // Operation name
    override fun name(): String = "getSummaryRanking"

    override fun rootField(): CompiledField = rootDataField("Query")

    // Operation document
    override fun document(): String = document

    /**
     * Returns a constant operation identifier that does not depend on commodityId.
     */
    override fun id(): String = "e14c29a97b13e48a922919e3cd8309c284cad7746b5b90adaa76c33cdc168db3"

    // Writes the operation variables
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) = GetSummaryRankingQueryVariablesAdapter.toJson(writer, customScalarAdapters, this)

    /**
     * commodityInfo is non-null here, while both ranking branches inside it may be null.
     */
    data class SummaryRankingData(
        val commodityInfo: CommodityInfo,
    ) : Query.Data {

    }

    data class CommodityInfo(
        val purchaseRankings: PurchaseRankings?,
        val reviewRankings: ReviewRankings?,
    )

    /**
     * nodes may be null but pageInfo is always present, so hasNextPage can be read even when no
     * nodes came back.
     */
    data class PurchaseRankings(
        val nodes: List<PurchaseNode>?,
        val pageInfo: PurchasePageInfo,
    )

    /**
     * rank is the only non-null field. commodityId is read as Int? although the query variable is
     * a String, so callers must convert between the two.
     */
    data class PurchaseNode(
        val commodityId: Int?,
        val commodityName: String?,
        val makerName: String?,
        val rank: Int,
        val averageScore: Double?,
        val image: PurchaseImage?,
    )

    data class PurchaseImage(
        val url: String?,
    )

    data class PurchasePageInfo(
        val hasNextPage: Boolean,
    )

    data class ReviewRankings(
        val nodes: List<ReviewNode>?,
        val pageInfo: ReviewPageInfo,
    )

    /**
     * Same fields as PurchaseNode, kept as a separate type because it belongs to reviewRankings.
     */
    data class ReviewNode(
        val commodityId: Int?,
        val commodityName: String?,
        val makerName: String?,
        val rank: Int,
        val averageScore: Double?,
        val image: ReviewImage2?,
    )

    data class ReviewImage2(
        val url: String?,
    )

    data class ReviewPageInfo(
        val hasNextPage: Boolean,
    )
}
