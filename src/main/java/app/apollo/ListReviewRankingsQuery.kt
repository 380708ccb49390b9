/*
 * Describes a GraphQL query that fetches one page of up to 20 review ranking entries for a
 * commodity, plus the cursor for the next page. The Apollo runtime takes the name, document and
 * fixed id from the Query overrides. The variables adapter writes commodityId and startCursor, and
 * the data adapter reads the reply into the nested Data2, CommodityInfo, ReviewRankings and Node
 * classes.
 */
package app.apollo

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.adapter.ListReviewRankingsQueryDataAdapter
import app.graphql.adapter.ListReviewRankingsQueryVariablesAdapter
import java.io.IOException

/**
 * To page forward, pass the previous response's pageInfo.endCursor as startCursor; the document
 * binds it to the after argument.
 */
data class ListReviewRankingsQuery(
  val commodityId: String,
  val startCursor: Optional<String>
) : Query<ListReviewRankingsQuery.Data2> {
  // Operation name
  override fun name(): String = "listReviewRankings"

  override fun rootField(): CompiledField = rootDataField("Query")

  // Operation document
  override fun document(): String = document

  override fun id(): String = "4bc08d451da7035008a5c3e27fb6af630abdf1403c1a35b2ce0b4b015e3c579d"

  // Adapter that reads the response data
  override fun adapter(): Adapter<Data2> = ListReviewRankingsQueryDataAdapter.obj(false)

  // Writes the query variables
  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    ListReviewRankingsQueryVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  data class Data2(
    val commodityInfo: CommodityInfo
  ) : Query.Data

  data class CommodityInfo(
    val reviewRankings: ReviewRankings?
  )

  data class ReviewRankings(
    val nodes: List<Node>?,
    val pageInfo: PageInfo2
  )

  data class Node(
    val commodityId: Int?,
    val commodityName: String?,
    val makerName: String?,
    val rank: Int,
    val averageScore: Double?,
    val image: Image?
  )

  data class Image(
    val url: String?
  )

  /**
   * hasNextPage tells whether another request, with endCursor sent as startCursor, can return more
   * nodes.
   */
  data class PageInfo2(
    val hasNextPage: Boolean,
    val endCursor: String?
  )

  companion object {
    /**
     * The backslashes keep each $ literal, so Kotlin does not read $commodityId or $startCursor as
     * string templates; the page size of 20 is fixed here and is not a variable.
     */
    val document: String
      get() = "query listReviewRankings(\$commodityId: ID!, \$startCursor: String) { commodityInfo(commodityId: \$commodityId) { reviewRankings(first: 20, after: \$startCursor) { nodes { commodityId commodityName makerName rank averageScore image { url } } pageInfo { hasNextPage endCursor } } } }"
  }
}
