/*
 * Reads and writes the top-level data of the UserAquos query, one required userAquos object
 * handled by UserAquosQueryUserAquosAdapter.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.UserAquosQuery

object UserAquosQueryDataAdapter : Adapter<UserAquosQuery.Data2> {
  val RESPONSE_NAMES: List<String> = listOf("userAquos")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UserAquosQuery.Data2 {
    var userAquos: UserAquosQuery.UserAquos? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The nested object goes to UserAquosQueryUserAquosAdapter, and toJson uses the same wrapping.
        0 -> userAquos = UserAquosQueryUserAquosAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If the response lacked userAquos, the variable is still null and !! throws
    // NullPointerException, so Data2 never holds a missing object.
    return UserAquosQuery.Data2(
      userAquos = userAquos!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UserAquosQuery.Data2,
  ) {
    // toJson writes the key before delegating, since the nested adapter writes only the object's
    // value.
    writer.name("userAquos")
    UserAquosQueryUserAquosAdapter.obj().toJson(writer, customScalarAdapters, value.userAquos)
  }
}
