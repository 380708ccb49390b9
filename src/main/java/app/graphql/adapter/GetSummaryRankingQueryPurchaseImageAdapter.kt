/*
 * Converts the url object of a summary ranking purchase between JSON and PurchaseImage.
 * LanbeNixItemAdapter reaches it through obj(false).nullable(), which opens and closes the object
 * around these calls.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.GetSummaryRankingQuery.PurchaseImage
import java.io.IOException

object GetSummaryRankingQueryPurchaseImageAdapter : Adapter<PurchaseImage> {
  val FIELD_NAMES = listOf("url")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PurchaseImage {
    var url: String? = null
    // Names are read until selectName gives an index outside FIELD_NAMES. A missing url stays
    // null, and a repeated one keeps the last value.
    loop@ while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    return PurchaseImage(
        url = url
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PurchaseImage) {
    writer.name("url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
  }
}
