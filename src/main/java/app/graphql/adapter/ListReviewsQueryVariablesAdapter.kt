/*
 * Serializes the variables of ListReviewsQuery for sending: commodityId is always written, and
 * startCursor only when it is set. Variables only travel outward, so fromJson refuses to read and
 * throws IllegalStateException.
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
import app.apollo.ListReviewsQuery
import java.io.IOException

object ListReviewsQueryVariablesAdapter : Adapter<ListReviewsQuery> {

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListReviewsQuery =
      throw IllegalStateException("Input type used in output position")

  /**
   * Declares IOException so that Java callers see that writing the variables can raise it.
   */
  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListReviewsQuery) {
    writer.name("commodityId")
    StringAdapter.toJson(writer, customScalarAdapters, value.commodityId)
    // startCursor is written only when it is an Optional.Present; otherwise the key is omitted.
    if (value.startCursor is Optional.Present) {
      writer.name("startCursor")
      // present() unwraps the Optional.Present and writes the inner String through StringAdapter,
      // so it must only be reached for a Present value, which the check above ensures.
      StringAdapter.present().toJson(writer, customScalarAdapters, value.startCursor)
    }
  }
}
