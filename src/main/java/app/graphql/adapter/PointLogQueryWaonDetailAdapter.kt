/*
 * Converts PointLogQuery's WaonDetail object, which has one nullable string field dlValidLmt,
 * between JSON and the WaonDetail class.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.PointLogQuery.WaonDetail
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter

object PointLogQueryWaonDetailAdapter : Adapter<WaonDetail> {
  val RESPONSE_NAMES: List<String> = listOf("dlValidLmt")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WaonDetail
      {
    // Left null when the key is missing or its value is null. No !! follows, so neither case
    // throws.
    var dlValidLmt: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> dlValidLmt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return WaonDetail(
      dlValidLmt = dlValidLmt
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: WaonDetail,
  ) {
    // The key is written even when dlValidLmt is null, so the output always contains it.
    writer.name("dlValidLmt")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.dlValidLmt)
  }
}
