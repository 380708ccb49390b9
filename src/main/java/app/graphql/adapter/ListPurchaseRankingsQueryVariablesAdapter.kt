/*
 * Writes the variables of the rankings query into the request's variables object: the required
 * String commodityId, then the Optional startCursor.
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
import app.apollo.ListPurchaseRankingsQuery

/**
 * Write-only adapter, because fromJson always throws IllegalStateException.
 */
object ListPurchaseRankingsQueryVariablesAdapter : Adapter<ListPurchaseRankingsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListPurchaseRankingsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListPurchaseRankingsQuery) {
    writer.name("commodityId")
    // Fields are written without opening an object, so the caller must already have begun the
    // variables object. Example: commodityId "c1" with startCursor Optional.Absent writes only
    // commodityId, while Optional.Present("x") writes both names.
    StringAdapter.toJson(writer, customScalarAdapters, value.commodityId)

    // startCursor is only written when a value is present
    if(value.startCursor is Optional.Present) {
      writer.name("startCursor")
      // present() unwraps Optional.Present, so StringAdapter writes just the inner String rather
      // than the wrapper.
      StringAdapter.present().toJson(writer, customScalarAdapters, value.startCursor)
    }
  }
}
