/*
 * Reads and writes the top-level data of the with-ads movement rewards query: one required
 * movementRewardsWithAds object, whose contents
 * MovementRewardsWithAdsQueryMovementRewardsWithAdsAdapter handles in both directions.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.MovementRewardsWithAdsQuery

object MovementRewardsWithAdsQueryDataAdapter : Adapter<MovementRewardsWithAdsQuery.Data2> {
  val RESPONSE_NAMES: List<String> = listOf("movementRewardsWithAds")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      MovementRewardsWithAdsQuery.Data2 {
    var movementRewardsWithAds: MovementRewardsWithAdsQuery.MovementRewardsWithAds? = null
    // The loop ends at the first selectName result other than 0, so a duplicated key keeps its
    // last value.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // This delegates to MovementRewardsWithAdsQueryMovementRewardsWithAdsAdapter, not the MovementRewardsNoAdsQueryMovementRewardsNoAdsAdapter used by the no-ads
        // query. The writer in toJson matches.
        0 -> movementRewardsWithAds =
            MovementRewardsWithAdsQueryMovementRewardsWithAdsAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A response without movementRewardsWithAds leaves the variable null, and !! then throws
    // NullPointerException instead of returning Data2.
    return MovementRewardsWithAdsQuery.Data2(
      movementRewardsWithAds = movementRewardsWithAds!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MovementRewardsWithAdsQuery.Data2,
  ) {
    // Only the key and the nested object are written; the caller's wrapper supplies the outer
    // braces.
    writer.name("movementRewardsWithAds")
    MovementRewardsWithAdsQueryMovementRewardsWithAdsAdapter.obj().toJson(writer, customScalarAdapters,
        value.movementRewardsWithAds)
  }
}
