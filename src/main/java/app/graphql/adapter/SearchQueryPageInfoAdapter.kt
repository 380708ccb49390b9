/*
 * Converts SearchQuery's paging block, hasNextPage and endCursor, between JSON and
 * SearchQuery.PageInfo2. Values are captured by their index in RESPONSE_NAMES as names are
 * matched, then assembled after the loop. toJson writes both names back, with endCursor going
 * through NullableStringAdapter so that a null cursor is written as null. The object braces come
 * from an obj() wrapper around this adapter.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.SearchQuery

object SearchQueryPageInfoAdapter : Adapter<SearchQuery.PageInfo2> {
  val RESPONSE_NAMES = listOf("hasNextPage", "endCursor")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchQuery.PageInfo2 {
    var hasNextPage: Boolean? = null
    var endCursor: String? = null

    // A repeated name overwrites the earlier value, since each branch simply reassigns.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
        1 -> endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Same shape as ListReviewRankingsQueryPageInfoAdapter but built for SearchQuery; endCursor may be null, while
    // hasNextPage is required and throws NullPointerException when absent.
    return SearchQuery.PageInfo2(
      hasNextPage = hasNextPage!!,
      endCursor = endCursor
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchQuery.PageInfo2) {
    writer.name("hasNextPage")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
    writer.name("endCursor")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
  }
}
