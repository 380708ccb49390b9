/*
 * Describes a GraphQL query that fetches one page of up to 20 reviews for a commodity. Each review
 * carries its comment, score, like count, the caller's own like, reviewer profile fields, image
 * and update time. The runtime takes the name, document and fixed id from the Query overrides and
 * writes commodityId and startCursor through the variables adapter. The data adapter parses the
 * reply into Data2 and its nested classes.
 */
package app.apollo

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.adapter.ListReviewsQueryDataAdapter
import app.graphql.adapter.ListReviewsQueryVariablesAdapter
import java.io.IOException
import java.util.Date

/**
 * Paging works as in the rankings query: send the last pageInfo.endCursor as startCursor to get
 * the next 20 reviews.
 */
data class ListReviewsQuery(
  val commodityId: String,
  val startCursor: Optional<String>
) : Query<ListReviewsQuery.Data2> {
  // Operation name
  override fun name(): String = "listReviews"

  override fun rootField(): CompiledField = rootDataField("Query")

  // Operation document
  override fun document(): String = document

  override fun id(): String = "84730d14586e31bd5e2d58b136fa0709559be625fd2ba9f87bcc7933f4f9b935"

  // Adapter that reads the response data
  override fun adapter(): Adapter<Data2> = ListReviewsQueryDataAdapter.obj(false)

  // Writes the query variables
  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    ListReviewsQueryVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  data class Data2(
    val commodityInfo: CommodityInfo
  ) : Query.Data

  data class CommodityInfo(
    val reviews: Reviews?
  )

  data class Reviews(
    val nodes: List<Node>?,
    val pageInfo: PageInfo2
  )

  /**
   * Unlike the rankings Node, id, likeCount, score and reviewUpdatedAt are declared non-null here,
   * so every review node in a reply must carry them.
   */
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

  /**
   * Only the like's id is selected, so this object tells whether the caller liked the review and
   * which like it is.
   */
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

  data class PageInfo2(
    val hasNextPage: Boolean,
    val endCursor: String?
  )

  companion object {
    /**
     * Uses the same $ escaping as the rankings document; the fields selected under nodes must
     * match the Node properties that the data adapter fills.
     */
    val document: String
      get() = "query listReviews(\$commodityId: ID!, \$startCursor: String) { commodityInfo(commodityId: \$commodityId) { reviews(first: 20, after: \$startCursor) { nodes { id comment likeCount myLike { id } profileLog { address1Id generation sexId } score image { url } reviewUpdatedAt } pageInfo { hasNextPage endCursor } } } }"
  }
}
