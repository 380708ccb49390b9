/*
 * Converts the UserAquos object of UserAquosQuery, imported here as UserStatus, between JSON and
 * that type: two required Boolean flags and an optional sptvid string. fromJson expects the reader
 * to be inside the object already. toJson writes the three keys in FIELD_NAMES order into an
 * object the caller has opened.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.UserAquosQuery.UserAquos as UserStatus
import java.io.IOException

object UserAquosQueryUserAquosAdapter : Adapter<UserStatus> {
  val FIELD_NAMES = listOf("isRegistered", "isTermAgreed", "sptvid")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserStatus {
    var isRegistered: Boolean? = null
    var isTermAgreed: Boolean? = null
    var sptvid: String? = null
    loop@ while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> isRegistered = BooleanAdapter.fromJson(reader, customScalarAdapters)
        1 -> isTermAgreed = BooleanAdapter.fromJson(reader, customScalarAdapters)
        // sptvid alone may be missing or null: it uses NullableStringAdapter and is passed through
        // without a !! check.
        2 -> sptvid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // A missing isRegistered or isTermAgreed key makes its !! throw a NullPointerException here.
    return UserStatus(
        isRegistered = isRegistered!!,
        isTermAgreed = isTermAgreed!!,
        sptvid = sptvid
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserStatus) {
    writer.name("isRegistered")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isRegistered)
    writer.name("isTermAgreed")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isTermAgreed)
    writer.name("sptvid")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.sptvid)
  }
}
