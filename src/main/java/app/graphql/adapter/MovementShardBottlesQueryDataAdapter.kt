/*
 * Converts the data object of MovementShardBottlesQuery, whose one required field
 * movementShardBottles is delegated to MovementShardBottlesQueryMovementShardBottlesAdapter. That
 * adapter is wrapped in obj(false), so the nested JSON object is opened and closed around it.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.MovementShardBottlesQuery.Data2
import app.apollo.MovementShardBottlesQuery.MovementShardBottles
import java.io.IOException

object MovementShardBottlesQueryDataAdapter : Adapter<Data2> {
  val FIELD_NAMES = listOf("movementShardBottles")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data2 {
    var movementShardBottles: MovementShardBottles? = null
    // An unlabeled break inside when exits the while loop, so parsing stops once selectName
    // returns no listed index.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> movementShardBottles = MovementShardBottlesQueryMovementShardBottlesAdapter.obj(false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Without a movementShardBottles key, the !! throws a NullPointerException.
    return Data2(
        movementShardBottles = movementShardBottles!!
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data2) {
    writer.name("movementShardBottles")
    MovementShardBottlesQueryMovementShardBottlesAdapter.obj(false).toJson(writer, customScalarAdapters, value.movementShardBottles)
  }
}
