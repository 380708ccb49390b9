/*
 * Maps the delete mutation's response data to DestroyUserAquosData and back. Both fromJson and
 * toJson reach the nested object only through obj(false), which brackets the inner adapter's field
 * reads and writes with the object's start and end.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.DestroyUserAquosMutation

/**
 * Top-level wrapper around destroyUserAquos, whose object is parsed by DestroyUserAquosMutationDestroyUserAquosAdapter.
 */
object DestroyUserAquosMutationDataAdapter : Adapter<DestroyUserAquosMutation.DestroyUserAquosData> {
  val RESPONSE_NAMES = listOf("destroyUserAquos")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DestroyUserAquosMutation.DestroyUserAquosData {
    var _destroyUserAquos: DestroyUserAquosMutation.DestroyUserAquos? = null
    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        // Only index 0, destroyUserAquos, is parsed; any other selectName result breaks the loop.
        0 -> _destroyUserAquos = DestroyUserAquosMutationDestroyUserAquosAdapter.obj(false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // destroyUserAquos is required: if the loop ended before reading it, !! throws
    // NullPointerException.
    return DestroyUserAquosMutation.DestroyUserAquosData(
      destroyUserAquos = _destroyUserAquos!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DestroyUserAquosMutation.DestroyUserAquosData) {
    writer.name("destroyUserAquos")
    DestroyUserAquosMutationDestroyUserAquosAdapter.obj(false).toJson(writer, customScalarAdapters, value.destroyUserAquos)
  }
}
