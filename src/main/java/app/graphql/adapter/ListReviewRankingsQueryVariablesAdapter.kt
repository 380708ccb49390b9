/*
 * Writes the variables of ListReviewRankingsQuery into a JSON object the caller has already
 * opened. Reading them back is not supported, so fromJson always throws IllegalStateException.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.ListReviewRankingsQuery

object ListReviewRankingsQueryVariablesAdapter : Adapter<ListReviewRankingsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListReviewRankingsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListReviewRankingsQuery) {
    writer.name("commodityId")
    // commodityId is always written, and StringAdapter takes it as a non-null String.
    StringAdapter.toJson(writer, customScalarAdapters, value.commodityId)
    // the optional cursor is only written when it is present
    if (value.startCursor is Optional.Present) {
      writer.name("startCursor")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.startCursor)
    }
  }
}
