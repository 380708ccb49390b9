/*
 * Reads and writes the paging information of the purchase rankings list: a required hasNextPage
 * flag and an optional endCursor string. Fields are matched by name, so their order in the JSON
 * does not matter, while toJson always writes hasNextPage first.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.ListPurchaseRankingsQuery

object ListPurchaseRankingsQueryPageInfoAdapter : Adapter<ListPurchaseRankingsQuery.PageInfo2> {
  val RESPONSE_NAMES = listOf("hasNextPage", "endCursor")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListPurchaseRankingsQuery.PageInfo2 {
    var _hasNextPage: Boolean? = null
    var _endCursor: String? = null
    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
        // endCursor may be JSON null, in which case NullableStringAdapter returns null; a missing
        // endCursor also leaves it null.
        1 -> _endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only hasNextPage is checked with !!. For example, {"hasNextPage":false,"endCursor":null}
    // gives PageInfo2(hasNextPage = false, endCursor = null).
    return ListPurchaseRankingsQuery.PageInfo2(
      hasNextPage = _hasNextPage!!,
      endCursor = _endCursor
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListPurchaseRankingsQuery.PageInfo2) {
    writer.name("hasNextPage")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)

    writer.name("endCursor")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
  }
}
