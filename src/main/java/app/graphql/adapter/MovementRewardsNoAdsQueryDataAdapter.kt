/*
 * Reads and writes the top-level data of the no-ads movement rewards query: a single required
 * movementRewardsNoAds object whose fields MovementRewardsNoAdsQueryMovementRewardsNoAdsAdapter
 * handles.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.MovementRewardsNoAdsQuery

object MovementRewardsNoAdsQueryDataAdapter : Adapter<MovementRewardsNoAdsQuery.Data2> {
  val RESPONSE_NAMES: List<String> = listOf("movementRewardsNoAds")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      MovementRewardsNoAdsQuery.Data2 {
    var movementRewardsNoAds: MovementRewardsNoAdsQuery.MovementRewardsNoAds2? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The nested object is handed to MovementRewardsNoAdsQueryMovementRewardsNoAdsAdapter. The writer in toJson uses the same
        // wrapping, so reading and writing match.
        0 -> movementRewardsNoAds =
            MovementRewardsNoAdsQueryMovementRewardsNoAdsAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The nested object is mandatory: if the key never appeared, the variable is still null and !!
    // throws NullPointerException before Data2 is built.
    return MovementRewardsNoAdsQuery.Data2(
      movementRewardsNoAds = movementRewardsNoAds!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MovementRewardsNoAdsQuery.Data2,
  ) {
    // The key is written first, then the value; the object adapter from obj() writes the nested
    // braces.
    writer.name("movementRewardsNoAds")
    MovementRewardsNoAdsQueryMovementRewardsNoAdsAdapter.obj().toJson(writer, customScalarAdapters, value.movementRewardsNoAds)
  }
}
