/*
 * Maps the response data of PrepareOwMutation to Data2 and back. Its one required field,
 * prepareOw, is a nested object that PrepareOwMutationPrepareOwAdapter handles through obj(false),
 * which opens and closes that object around the inner field reads.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.PrepareOwMutation

object PrepareOwMutationDataAdapter : Adapter<PrepareOwMutation.Data2> {
  val RESPONSE_NAMES = listOf("prepareOw")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PrepareOwMutation.Data2 {
    var _prepareOw: PrepareOwMutation.PrepareOw? = null
    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> _prepareOw = PrepareOwMutationPrepareOwAdapter.obj(false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A response without prepareOw leaves _prepareOw null, so !! throws NullPointerException.
    return PrepareOwMutation.Data2(
      prepareOw = _prepareOw!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PrepareOwMutation.Data2) {
    writer.name("prepareOw")
    PrepareOwMutationPrepareOwAdapter.obj(false).toJson(writer, customScalarAdapters, value.prepareOw)
  }
}
