/*
 * Defines a GraphQL query that fetches up to six reviews with images for one commodity, keyed by
 * commodityId. A client writes commodityId with serializeVariables, sends the text from
 * document(), and parses the response with adapter() into Data2, whose nested classes mirror the
 * selection set level by level. Properties declared nullable, such as reviewWithImages, nodes,
 * myLike and image, can come back null, so callers must check them before use.
 */
package app.apollo

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.adapter.ListSummaryImagesQueryVariablesAdapter
import app.graphql.adapter.ListSummaryImagesQueryDataAdapter
import java.io.IOException
import java.util.Date

data class ListSummaryImagesQuery(
    val commodityId: String
) : Query<ListSummaryImagesQuery.Data2> {
    // Operation name
    override fun name(): String {
        return "listSummaryImages"
    }

    /**
     * The compiled selection starts at the root Query type, matching the operation type in
     * QUERY_TEXT.
     */
    override fun rootField(): CompiledField = rootDataField("Query")

    override fun id(): String {
        return "b8f7348c79c0ea1d3dca36ce0e5d5add443f87379853c3c07e09b85e2341f738"
    }

    // GraphQL document of the operation
    override fun document(): String {
        return QUERY_TEXT
    }

    // Writes the operation variables
    @Throws(IOException::class)
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        // The adapter reads commodityId from this instance; the document declares it as ID!, so it
        // is always sent.
        ListSummaryImagesQueryVariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    // Adapter that reads the response data
    override fun adapter(): Adapter<Data2> {
        return ListSummaryImagesQueryDataAdapter.obj()
    }

    data class Data2(
        val commodityInfo: CommodityInfo
    ) : Query.Data

    data class CommodityInfo(
        val reviewWithImages: ReviewWithImages?
    )

    data class ReviewWithImages(
        val nodes: List<Node>?
    )

    data class Node(
        val id: String,
        val comment: String?,
        val likeCount: Int,
        val myLike: MyLike?,
        val profileLog: ProfileLog?,
        val score: Double,
        val image: Image?,
        val reviewUpdatedAt: Date
    )

    data class MyLike(
        val id: String
    )

    data class ProfileLog(
        val address1Id: Int?,
        val generation: Int?,
        val sexId: Int?
    )

    data class Image(
        val url: String?
    )

    companion object {
        /**
         * The argument first: 6 caps nodes at six per response. Node's properties mirror this
         * selection, so changing one without the other leaves them out of step.
         */
        val QUERY_TEXT =
            "query listSummaryImages(\$commodityId: ID!) { commodityInfo(commodityId: \$commodityId) { reviewWithImages(first: 6) { nodes { id comment likeCount myLike { id } profileLog { address1Id generation sexId } score image { url } reviewUpdatedAt } } } }"
    }
}
