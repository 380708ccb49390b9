/*
 * Serializes the only variable of ZenviRioExchangeMutation, withAd, as a Boolean. Reading
 * variables back is not supported, so fromJson throws IllegalStateException.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.ZenviRioExchangeMutation

object ZenviRioExchangeMutationVariablesAdapter : Adapter<ZenviRioExchangeMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZenviRioExchangeMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZenviRioExchangeMutation) {
    // withAd is passed straight to BooleanAdapter, so its key is written on every call, unlike an
    // Optional variable that is skipped when absent.
    writer.name("withAd")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.withAd)
  }
}
