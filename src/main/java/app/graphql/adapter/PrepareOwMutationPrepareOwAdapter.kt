/*
 * Maps PrepareOwMutation.PrepareOw to and from JSON: two String fields, spram1 and suid, and two
 * Boolean flags, isAppEnabled and isInReview, all required. The enclosing object is opened and
 * closed by the obj(false) wrapper in PrepareOwMutationDataAdapter, so these methods handle only
 * the fields.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.PrepareOwMutation

object PrepareOwMutationPrepareOwAdapter : Adapter<PrepareOwMutation.PrepareOw> {
  /**
   * Each name's position in this list is the index that selectName returns and that the when
   * branches in fromJson match.
   */
  val RESPONSE_NAMES = listOf("spram1", "suid", "isAppEnabled", "isInReview")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PrepareOwMutation.PrepareOw {
    var _spram1: String? = null
    var _suid: String? = null
    var _isAppEnabled: Boolean? = null
    var _isInReview: Boolean? = null
    // Fields may arrive in any order, since selectName matches by name; the loop ends on the first
    // result outside 0 to 3.
    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> _spram1 = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _suid = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _isAppEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
        3 -> _isInReview = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Every field is required: if, for example, isInReview never appeared, _isInReview stays null
    // and its !! throws NullPointerException.
    return PrepareOwMutation.PrepareOw(
      spram1 = _spram1!!,
      suid = _suid!!,
      isAppEnabled = _isAppEnabled!!,
      isInReview = _isInReview!!
    )
  }

  /**
   * toJson always writes the four fields in the order of RESPONSE_NAMES.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PrepareOwMutation.PrepareOw) {
    writer.name("spram1")
    StringAdapter.toJson(writer, customScalarAdapters, value.spram1)

    writer.name("suid")
    StringAdapter.toJson(writer, customScalarAdapters, value.suid)

    writer.name("isAppEnabled")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isAppEnabled)

    writer.name("isInReview")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isInReview)
  }
}
