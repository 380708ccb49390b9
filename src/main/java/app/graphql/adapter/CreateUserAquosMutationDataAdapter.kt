/*
 * Maps the create mutation's data object to CreateUserAquosData and back. fromJson never begins an
 * object itself, so the reader must already be inside the data object when it is called.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.CreateUserAquosMutation

/**
 * Top-level wrapper whose single field is parsed by CreateUserAquosMutationCreateUserAquosAdapter.
 */
object CreateUserAquosMutationDataAdapter : Adapter<CreateUserAquosMutation.CreateUserAquosData> {
  val RESPONSE_NAMES = listOf("createUserAquos")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateUserAquosMutation.CreateUserAquosData {
    var _createUserAquos: CreateUserAquosMutation.CreateUserAquos? = null
    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        // obj(false) opens the nested JSON object before the inner adapter reads succeeded, and
        // closes it afterwards.
        0 -> _createUserAquos = CreateUserAquosMutationCreateUserAquosAdapter.obj(false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A response without createUserAquos leaves _createUserAquos null, so !! throws
    // NullPointerException.
    return CreateUserAquosMutation.CreateUserAquosData(
      createUserAquos = _createUserAquos!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateUserAquosMutation.CreateUserAquosData) {
    // Uses the same obj(false) wrapper as fromJson, so the written value has the shape that
    // fromJson reads.
    writer.name("createUserAquos")
    CreateUserAquosMutationCreateUserAquosAdapter.obj(false).toJson(writer, customScalarAdapters, value.createUserAquos)
  }
}
