/*
 * Converts the currentShard object of a GetCurrentShardQuery response between JSON and
 * GetCurrentShardQuery.CurrentShard, which holds one Boolean and six Int fields. fromJson stores
 * each field in its own nullable local as its name is matched, then builds the object, so all
 * seven fields are required. toJson writes the same seven names in a fixed order. Neither method
 * opens or closes the JSON object itself, so callers wrap this adapter with obj(), as
 * GetCurrentShardQueryDataAdapter does.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.GetCurrentShardQuery

object GetCurrentShardQueryCurrentShardAdapter : Adapter<GetCurrentShardQuery.CurrentShard> {
  /**
   * Order matters here: selectName returns the position of the matched name in this list, and the
   * when branches in fromJson map positions 0 to 6 to fields. Reordering or inserting a name
   * therefore means changing those branches to match.
   */
  val RESPONSE_NAMES = listOf("consumable", "dailyRemaining", "dailyLimit", "currentCharge", "consumePoint", "minChargeValue", "maxChargeValue")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCurrentShardQuery.CurrentShard {
    var consumable: Boolean? = null
    var dailyRemaining: Int? = null
    var dailyLimit: Int? = null
    var currentCharge: Int? = null
    var consumePoint: Int? = null
    var minChargeValue: Int? = null
    var maxChargeValue: Int? = null

    // Fields may arrive in any order, since each branch assigns by index, and a name seen twice
    // keeps its last value; any result the when does not list ends the loop.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> consumable = BooleanAdapter.fromJson(reader, customScalarAdapters)
        1 -> dailyRemaining = IntAdapter.fromJson(reader, customScalarAdapters)
        2 -> dailyLimit = IntAdapter.fromJson(reader, customScalarAdapters)
        3 -> currentCharge = IntAdapter.fromJson(reader, customScalarAdapters)
        4 -> consumePoint = IntAdapter.fromJson(reader, customScalarAdapters)
        5 -> minChargeValue = IntAdapter.fromJson(reader, customScalarAdapters)
        6 -> maxChargeValue = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Each !! throws NullPointerException when its field never arrived. For example, a response
    // lacking maxChargeValue fails here even though the other six fields were read.
    return GetCurrentShardQuery.CurrentShard(
      consumable = consumable!!,
      dailyRemaining = dailyRemaining!!,
      dailyLimit = dailyLimit!!,
      currentCharge = currentCharge!!,
      consumePoint = consumePoint!!,
      minChargeValue = minChargeValue!!,
      maxChargeValue = maxChargeValue!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCurrentShardQuery.CurrentShard) {
    writer.name("consumable")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.consumable)
    writer.name("dailyRemaining")
    IntAdapter.toJson(writer, customScalarAdapters, value.dailyRemaining)
    writer.name("dailyLimit")
    IntAdapter.toJson(writer, customScalarAdapters, value.dailyLimit)
    writer.name("currentCharge")
    IntAdapter.toJson(writer, customScalarAdapters, value.currentCharge)
    writer.name("consumePoint")
    IntAdapter.toJson(writer, customScalarAdapters, value.consumePoint)
    writer.name("minChargeValue")
    IntAdapter.toJson(writer, customScalarAdapters, value.minChargeValue)
    writer.name("maxChargeValue")
    IntAdapter.toJson(writer, customScalarAdapters, value.maxChargeValue)
  }
}
