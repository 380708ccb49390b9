/*
 * Maps the zenviRioExchange result of ZenviRioExchangeMutation, which has three Int fields and one
 * String field, between JSON and ZenviRioExchangeMutation.ZenviRioExchange. All four fields are
 * required: fromJson collects them by their index in RESPONSE_NAMES and asserts each with !!.
 * toJson writes the four names in list order without object braces, which an obj() wrapper adds.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.ZenviRioExchangeMutation

object ZenviRioExchangeMutationZenviRioExchangeAdapter : Adapter<ZenviRioExchangeMutation.ZenviRioExchange> {
  /**
   * Indices 0 to 2 are read with IntAdapter and index 3 with StringAdapter, so any new name must
   * be added in step with the when branches.
   */
  val RESPONSE_NAMES = listOf("currentCharge", "previousCharge", "rewardAmount", "rewardType")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZenviRioExchangeMutation.ZenviRioExchange {
    var currentCharge: Int? = null
    var previousCharge: Int? = null
    var rewardAmount: Int? = null
    var rewardType: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> currentCharge = IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> previousCharge = IntAdapter.fromJson(reader, customScalarAdapters)
        2 -> rewardAmount = IntAdapter.fromJson(reader, customScalarAdapters)
        3 -> rewardType = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If any of the four fields never arrived, for example if rewardType was omitted, the !! on it
    // throws NullPointerException and no object is returned.
    return ZenviRioExchangeMutation.ZenviRioExchange(
      currentCharge = currentCharge!!,
      previousCharge = previousCharge!!,
      rewardAmount = rewardAmount!!,
      rewardType = rewardType!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZenviRioExchangeMutation.ZenviRioExchange) {
    writer.name("currentCharge")
    IntAdapter.toJson(writer, customScalarAdapters, value.currentCharge)
    writer.name("previousCharge")
    IntAdapter.toJson(writer, customScalarAdapters, value.previousCharge)
    writer.name("rewardAmount")
    IntAdapter.toJson(writer, customScalarAdapters, value.rewardAmount)
    writer.name("rewardType")
    StringAdapter.toJson(writer, customScalarAdapters, value.rewardType)
  }
}
