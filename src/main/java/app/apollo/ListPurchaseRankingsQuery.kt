/*
 * Describes a GraphQL query that fetches one page of purchase rankings, up to 20 entries, for a
 * single commodity. The variables adapter writes its variables, and the data adapter reads the
 * response into Data2, which nests CommodityInfo, PurchaseRankings, CommodityNode and PageInfo2.
 * The document's after: $startCursor argument lets the endCursor from one response be sent as
 * startCursor to fetch the next page while hasNextPage is true.
 */
package app.apollo

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.adapter.ListPurchaseRankingsQueryDataAdapter
import app.graphql.adapter.ListPurchaseRankingsQueryVariablesAdapter
import java.io.IOException

/**
 * As a data class, two queries with the same commodityId and startCursor are equal. startCursor is
 * Optional because the document declares $startCursor as a nullable String.
 */
data class ListPurchaseRankingsQuery(
    val commodityId: String,
    val startCursor: Optional<String>,
) : Query<ListPurchaseRankingsQuery.Data2> {
    // Writes the query variables
    @Throws(IOException::class)
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        ListPurchaseRankingsQueryVariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    // Response adapter for Data2, with default buffering
    override fun adapter(): Adapter<Data2> = ListPurchaseRankingsQueryDataAdapter.obj()

    data class Data2(
        val commodityInfo: CommodityInfo,
    ) : Query.Data

    data class CommodityInfo(
        val purchaseRankings: PurchaseRankings?,
    )

    data class PurchaseRankings(
        val nodes: List<CommodityNode>?,
        val pageInfo: PageInfo2,
    )

    data class PageInfo2(
        val hasNextPage: Boolean,
        val endCursor: String?,
    )

    /**
     * Only rank is non-null. Every other node field, and the url inside image, may be null.
     */
    data class CommodityNode(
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
    override fun name(): String = "listPurchaseRankings"

    override fun rootField(): CompiledField = rootDataField("Query")

    // Operation document
    override fun document(): String = document

    override fun id(): String = "51bf3bc5e0fef3c807ac9c73f10415f52cc76372108fe086e7847a18e1807388"

    companion object {
        /**
         * Each read builds the string again. The dollar signs are escaped so that Kotlin keeps the
         * GraphQL variable names as text instead of treating them as string templates.
         */
        val document: String
            get() =
                "query listPurchaseRankings(\$commodityId: ID!, \$startCursor: String) { commodityInfo(commodityId: \$commodityId) { purchaseRankings(first: 20, after: \$startCursor) { nodes { commodityId commodityName makerName rank averageScore image { url } } pageInfo { hasNextPage endCursor } } } }"
    }
}
