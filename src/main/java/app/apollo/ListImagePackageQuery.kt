/*
 * Describes one GraphQL query that fetches image reviews of a commodity's package, keyed by
 * commodityId. The Apollo runtime writes commodityId through serializeVariables, sends the query,
 * and parses the reply through adapter() into nested classes: Data2, then CommodityInfo, then
 * ReviewWithImagesOfPackage, then Node. These classes mirror the selection set in the query text,
 * so a field added to one must also be added to the other and to the data adapter.
 */
package app.apollo

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.adapter.ListImagePackageQueryDataAdapter
import app.graphql.adapter.ListImagePackageQueryVariablesAdapter
import java.io.IOException
import java.util.Date

data class ListImagePackageQuery(
        val commodityId: String) : Query<ListImagePackageQuery.Data2> {

    // Writes the query variables
    @Throws(IOException::class)
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The variables adapter reads commodityId from this instance. It must match the ID! type
        // declared in the query text.
        ListImagePackageQueryVariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    // Adapter for the response data, read as an object
    override fun adapter(): Adapter<Data2> {
        return ListImagePackageQueryDataAdapter.obj()
    }

    override fun id() = "4bdccb9a4fdd9b35a1e494d7658ab88ebf86a4190b2b28dbbb3e16a7b8cf7b2d"

    // Operation name
    override fun name() = "listImagePackage"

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
     * reviewUpdatedAt is typed as Date, so its JSON value has to be converted into a Date when the
     * reply is read.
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
     * nodes is nullable. Its size is bounded by the first: 30 argument in the query text.
     */
    data class ReviewWithImagesOfPackage(
            val nodes: List<Node>?)

    data class CommodityInfo(
            val reviewWithImagesOfPackage: ReviewWithImagesOfPackage?)

    data class Data2(
            val commodityInfo: CommodityInfo
    ) : Query.Data

    companion object QueryDocument {
        /**
         * Each dollar sign is written as ${'$'} so Kotlin does not treat $commodityId as
         * interpolation inside the raw string.
         */
        fun getQueryText() =
                """query listImagePackage(${'$'}commodityId: ID!) { commodityInfo(commodityId: ${'$'}commodityId) { reviewWithImagesOfPackage(first: 30) { nodes { id comment likeCount myLike { id } profileLog { address1Id generation sexId } score image { url } reviewUpdatedAt } } } }"""
    }

}
