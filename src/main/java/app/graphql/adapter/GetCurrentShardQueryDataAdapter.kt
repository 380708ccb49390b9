/*
 * Reads and writes the data root of GetCurrentShardQuery, whose only field, currentShard, is a
 * nested object handed to GetCurrentShardQueryCurrentShardAdapter. The obj() wrapper adds the
 * surrounding braces, which that adapter does not write.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.GetCurrentShardQuery

object GetCurrentShardQueryDataAdapter : Adapter<GetCurrentShardQuery.Data2> {
  val RESPONSE_NAMES = listOf("currentShard")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCurrentShardQuery.Data2 {
    var currentShard: GetCurrentShardQuery.CurrentShard? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> currentShard = GetCurrentShardQueryCurrentShardAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // currentShard is required: if its name never appears, the !! throws NullPointerException
    // instead of returning a Data2.
    return GetCurrentShardQuery.Data2(
      currentShard = currentShard!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCurrentShardQuery.Data2) {
    writer.name("currentShard")
    GetCurrentShardQueryCurrentShardAdapter.obj().toJson(writer, customScalarAdapters, value.currentShard)
  }
}
