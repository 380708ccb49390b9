/*
 * Reads and writes the createUserAquos result object, whose only field is the Boolean succeeded.
 * The caller wraps this adapter with obj(false), which opens and closes the JSON object around
 * these field reads and writes.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.CreateUserAquosMutation

object CreateUserAquosMutationCreateUserAquosAdapter : Adapter<CreateUserAquosMutation.CreateUserAquos> {
  val RESPONSE_NAMES = listOf("succeeded")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateUserAquosMutation.CreateUserAquos {
    var _succeeded: Boolean? = null
    while(true) {
      // selectName gives the index of the next name in RESPONSE_NAMES. Index 0 reads succeeded,
      // and any other result ends the loop.
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> _succeeded = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // succeeded is required: if it was never read, _succeeded is still null and !! throws
    // NullPointerException.
    return CreateUserAquosMutation.CreateUserAquos(
      succeeded = _succeeded!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateUserAquosMutation.CreateUserAquos) {
    writer.name("succeeded")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.succeeded)
  }
}
