/*
 * Converts the pagination info of the ListReviews query between JSON and PageInfo2, reading
 * hasNextPage and endCursor in any order and writing them back in list order.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.ListReviewsQuery

object ListReviewsQueryPageInfoAdapter : Adapter<ListReviewsQuery.PageInfo2> {
  /**
   * Index 0 is hasNextPage and 1 is endCursor, matching the branches in fromJson.
   */
  val RESPONSE_NAMES: List<String> = listOf("hasNextPage", "endCursor")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ListReviewsQuery.PageInfo2 {
    var hasNextPage: Boolean? = null
    var endCursor: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // BooleanAdapter expects a non-null JSON boolean, so this branch does not accept null for
        // hasNextPage.
        0 -> hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
        1 -> endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // hasNextPage is required, and !! throws NullPointerException if the key was absent. endCursor
    // is passed through as read, so both a JSON null and a missing key give null.
    return ListReviewsQuery.PageInfo2(
      hasNextPage = hasNextPage!!,
      endCursor = endCursor
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ListReviewsQuery.PageInfo2,
  ) {
    writer.name("hasNextPage")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
    writer.name("endCursor")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
  }
}
