/*
 * Converts the movement rewards object of MovementRewardsWithAdsQuery between JSON and
 * MovementRewardsWithAds. All five fields are required. Four of them use the built-in Boolean and
 * Int adapters. activateAt is a DateTime custom scalar, and its Date adapter is looked up in the
 * CustomScalarAdapters passed to each call, so the same registration governs both reading and
 * writing. The caller opens and closes the JSON object around these methods.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.MovementRewardsWithAdsQuery.MovementRewardsWithAds
import format.DateTime
import java.io.IOException
import java.util.Date

object MovementRewardsWithAdsQueryMovementRewardsWithAdsAdapter : Adapter<MovementRewardsWithAds> {
  val FIELD_NAMES = listOf("activateAt", "active", "bottles", "norroVikMax", "norroVikMin")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MovementRewardsWithAds {
    var activateAt: Date? = null
    var active: Boolean? = null
    var bottles: Int? = null
    var norroVikMax: Int? = null
    var norroVikMin: Int? = null
    loop@ while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // The adapter is fetched on every read, so whatever Date adapter customScalarAdapters maps
        // to DateTime.type decides the accepted JSON format.
        0 -> activateAt = customScalarAdapters.responseAdapterFor<Date>(DateTime.type).fromJson(reader, customScalarAdapters)
        1 -> active = BooleanAdapter.fromJson(reader, customScalarAdapters)
        2 -> bottles = IntAdapter.fromJson(reader, customScalarAdapters)
        3 -> norroVikMax = IntAdapter.fromJson(reader, customScalarAdapters)
        4 -> norroVikMin = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // If any of the five keys is missing from the JSON, its !! throws a NullPointerException, so a
    // partial object never yields a result.
    return MovementRewardsWithAds(
        activateAt = activateAt!!,
        active = active!!,
        bottles = bottles!!,
        norroVikMax = norroVikMax!!,
        norroVikMin = norroVikMin!!
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MovementRewardsWithAds) {
    writer.name("activateAt")
    customScalarAdapters.responseAdapterFor<Date>(DateTime.type).toJson(writer, customScalarAdapters, value.activateAt)
    writer.name("active")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.active)
    writer.name("bottles")
    IntAdapter.toJson(writer, customScalarAdapters, value.bottles)
    writer.name("norroVikMax")
    IntAdapter.toJson(writer, customScalarAdapters, value.norroVikMax)
    writer.name("norroVikMin")
    IntAdapter.toJson(writer, customScalarAdapters, value.norroVikMin)
  }
}
