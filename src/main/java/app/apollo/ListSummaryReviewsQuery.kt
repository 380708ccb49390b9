/*
 * Defines an Apollo query that fetches review data for one commodity, keyed by commodityId. The
 * runtime sends DOCUMENT or the fixed id(), and writes the variables through serializeVariables.
 * It then parses the JSON response with adapter() into a Data2 tree, whose CommodityInfo holds the
 * caller's own review and a page of other reviews.
 */
package app.apollo

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.adapter.ListSummaryReviewsQueryVariablesAdapter
import app.graphql.adapter.ListSummaryReviewsQueryDataAdapter
import java.io.IOException
import java.util.Date

data class ListSummaryReviewsQuery(
    val commodityId: String
) : Query<ListSummaryReviewsQuery.Data2> {
    override fun document(): String = DOCUMENT
    /**
     * Fixed operation id returned beside the query text; it is not derived from DOCUMENT at
     * runtime.
     */
    override fun id(): String = "dc7bf0d2041ca448847e049b8576bc161ba470962725d4695da0afcc642dccde"
    override fun name(): String = "listSummaryReviews"

    override fun rootField(): CompiledField = rootDataField("Query")

    // Writes the query variables (commodityId)
    @Throws(IOException::class)
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        ListSummaryReviewsQueryVariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * obj() wraps the data adapter so it reads the response as a JSON object.
     */
    override fun adapter(): Adapter<Data2> = ListSummaryReviewsQueryDataAdapter.obj()

    companion object {
        // The getter builds the string on each access, and \$ keeps a literal dollar sign for the
        // GraphQL variable; reviews(first: 4) caps the page at four nodes.
        val DOCUMENT: String
            get() = "query listSummaryReviews(\$commodityId: ID!) { commodityInfo(commodityId: \$commodityId) { myReview { id comment likeCount myLike { id } profileLog { address1Id generation sexId } score image { url } reviewUpdatedAt } reviews(first: 4) { nodes { id comment likeCount myLike { id } profileLog { address1Id generation sexId } score image { url } reviewUpdatedAt } } } }"
    }

    data class Data2(
        val commodityInfo: CommodityInfo
    ) : Query.Data

    /**
     * Either part may be null, for example when the caller has no review.
     */
    data class CommodityInfo(
        val myReview: MyReview?,
        val reviews: Reviews?
    )

    // Image of the user's own review
    data class Image(
        val url: String?
    )

    // Image of a review node
    data class Image1(
        val url: String?
    )

    data class MyLike(
        val id: String
    )

    /**
     * Each selection path gets its own class, so MyReview and Node fields use parallel but
     * distinct types.
     */
    data class MyLike1(
        val id: String
    )

    data class MyReview(
        val id: String,
        val comment: String?,
        val likeCount: Int,
        val myLike: MyLike?,
        val profileLog: ProfileLog?,
        val score: Double,
        val image: Image?,
        val reviewUpdatedAt: Date
    )

    data class Node(
        val id: String,
        val comment: String?,
        val likeCount: Int,
        val myLike: MyLike1?,
        val profileLog: ProfileLog1?,
        val score: Double,
        val image: Image1?,
        val reviewUpdatedAt: Date
    )

    data class ProfileLog(
        val address1Id: Int?,
        val generation: Int?,
        val sexId: Int?
    )

    data class ProfileLog1(
        val address1Id: Int?,
        val generation: Int?,
        val sexId: Int?
    )

    /**
     * Holds at most four nodes, per first: 4, and may itself be null.
     */
    data class Reviews(
        val nodes: List<Node>?
    )
}
