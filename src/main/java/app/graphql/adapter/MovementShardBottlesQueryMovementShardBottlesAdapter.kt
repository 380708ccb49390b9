/*
 * Converts the shard bottle state of MovementShardBottlesQuery between JSON and
 * MovementShardBottles: a Double, two Int counters and a Boolean flag, all required. fromJson
 * fills a nullable local for each key as selectName matches it, then asserts each one with !!.
 * toJson writes the four keys back in FIELD_NAMES order. Both methods run inside a JSON object
 * that the caller opens and closes, here MovementShardBottlesQueryDataAdapter through obj(false).
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.MovementShardBottlesQuery.MovementShardBottles
import java.io.IOException

object MovementShardBottlesQueryMovementShardBottlesAdapter : Adapter<MovementShardBottles> {
  val FIELD_NAMES =
      listOf("bottleValue", "watchedNoAdsCount", "watchedTutorial", "watchedWithAdsCount")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MovementShardBottles {
    // Locals start null, so a key the JSON omits is caught by the !! below. A key that appears
    // twice keeps its last value.
    var bottleValue: Double? = null
    var watchedNoAdsCount: Int? = null
    var watchedTutorial: Boolean? = null
    var watchedWithAdsCount: Int? = null
    loop@ while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // DoubleAdapter, like the Int and Boolean adapters below, is non-nullable, so a JSON null
        // for any of these keys fails while reading.
        0 -> bottleValue = DoubleAdapter.fromJson(reader, customScalarAdapters)
        1 -> watchedNoAdsCount = IntAdapter.fromJson(reader, customScalarAdapters)
        2 -> watchedTutorial = BooleanAdapter.fromJson(reader, customScalarAdapters)
        3 -> watchedWithAdsCount = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    return MovementShardBottles(
        bottleValue = bottleValue!!,
        watchedNoAdsCount = watchedNoAdsCount!!,
        watchedTutorial = watchedTutorial!!,
        watchedWithAdsCount = watchedWithAdsCount!!
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MovementShardBottles) {
    writer.name("bottleValue")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.bottleValue)
    writer.name("watchedNoAdsCount")
    IntAdapter.toJson(writer, customScalarAdapters, value.watchedNoAdsCount)
    writer.name("watchedTutorial")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.watchedTutorial)
    writer.name("watchedWithAdsCount")
    IntAdapter.toJson(writer, customScalarAdapters, value.watchedWithAdsCount)
  }
}
