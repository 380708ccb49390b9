package app.apollo

import S.d
import app.graphql.adapter.CommodityInfoAdapter4
import app.graphql.adapter.CommodityInputAdapter2
import java.io.IOException
import java.util.Date

data class ListImageUseQuery(
        val commodityId: String) : S.I_2<ListImageUseQuery.Data> {

    // Writes the query variables
    @Throws(IOException::class)
    override fun a(writer: W.g, customScalarAdapters: S.q_2) {
        // Sends this instance's commodityId as the ID! variable.
        CommodityInputAdapter2.toJson(writer, customScalarAdapters, this)
    }

    // Adapter for the response data, read as an object
    override fun b(): S.b_2<Data> {
        return CommodityInfoAdapter4.d()
    }

    override fun id() = "145d30caa54c785ac8f466a1b553619debc009fbddf400a07f84720080c59776"

    // Operation name
    override fun c() = "listImageUse"

    // Query document
    override fun d() = QueryDocument.getQueryText()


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
     * Same fields as the query's nodes selection; likeCount, score and reviewUpdatedAt cannot be
     * null.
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
     * At most 30 nodes, matching first: 30 in the query; the list may be null.
     */
    data class ReviewWithImagesInUse(
            val nodes: List<Node>?)

    data class CommodityInfo(
            val reviewWithImagesInUse: ReviewWithImagesInUse?)

    data class Data(
            val commodityInfo: CommodityInfo
    ) : S.D_2.a_2

    companion object QueryDocument {
        /**
         * ${'$'} yields a literal dollar sign, keeping commodityId a GraphQL variable rather than
         * a Kotlin string template.
         */
        fun getQueryText() =
                """query listImageUse(${'$'}commodityId: ID!) { commodityInfo(commodityId: ${'$'}commodityId) { reviewWithImagesInUse(first: 30) { nodes { id comment likeCount myLike { id } profileLog { address1Id generation sexId } score image { url } reviewUpdatedAt } } } }"""
    }

}
