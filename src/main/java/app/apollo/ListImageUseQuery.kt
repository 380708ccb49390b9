/*
 * Describes one GraphQL query that fetches image reviews of a commodity marked as in use, keyed by
 * commodityId. The Apollo runtime writes the variable through serializeVariables, sends the query,
 * and parses the reply through adapter() into Data2, then CommodityInfo, then
 * ReviewWithImagesInUse, then Node. The node shape matches the package query exactly; only the
 * field under commodityInfo differs, so the classes, the query text and the data adapter have to
 * change together.
 */
package app.apollo

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.adapter.ListImageUseQueryDataAdapter
import app.graphql.adapter.ListImageUseQueryVariablesAdapter
import java.io.IOException
import java.util.Date

data class ListImageUseQuery(
        val commodityId: String) : Query<ListImageUseQuery.Data2> {

    // Writes the query variables
    @Throws(IOException::class)
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The variables adapter takes commodityId from this instance to fill the $commodityId
        // argument.
        ListImageUseQueryVariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    // Adapter for the response data, read as an object
    override fun adapter(): Adapter<Data2> {
        return ListImageUseQueryDataAdapter.obj()
    }

    override fun id() = "145d30caa54c785ac8f466a1b553619debc009fbddf400a07f84720080c59776"

    // Operation name
    override fun name() = "listImageUse"

    override fun rootField(): CompiledField = rootDataField("Query")

    // Query document
    override fun document() = QueryDocument.getQueryText()


    data class ProfileLog(
            val address1Id: Int?,
            val generation: Int?,
            val sexId: Int?
    )

    data class MyLike(
            val id: String
    )

    data class Image(val url: String?)

    /**
     * id, likeCount, score and reviewUpdatedAt are non-nullable here, while the nested objects and
     * comment may be null.
     */
    data class Node(
            val id: String,
            val comment: String?,
            val likeCount: Int,
            val myLike: MyLike?,
            val profileLog: ProfileLog?,
            val score: Double,
            val image: Image?,
            val reviewUpdatedAt: Date) {

    }

    /**
     * nodes may be null. At most 30 are requested, through the first argument in the query text.
     */
    data class ReviewWithImagesInUse(
            val nodes: List<Node>?)

    data class CommodityInfo(
            val reviewWithImagesInUse: ReviewWithImagesInUse?)

    data class Data2(
            val commodityInfo: CommodityInfo
    ) : Query.Data

    companion object QueryDocument {
        /**
         * The ${'$'} escapes keep the GraphQL variable markers literal inside this raw Kotlin
         * string.
         */
        fun getQueryText() =
                """query listImageUse(${'$'}commodityId: ID!) { commodityInfo(commodityId: ${'$'}commodityId) { reviewWithImagesInUse(first: 30) { nodes { id comment likeCount myLike { id } profileLog { address1Id generation sexId } score image { url } reviewUpdatedAt } } } }"""
    }

}
