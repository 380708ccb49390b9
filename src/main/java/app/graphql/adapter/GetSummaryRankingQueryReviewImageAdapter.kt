/*
 * Converts GetSummaryRankingQuery's review image object between JSON and ReviewImage2, whose only
 * field is an optional url. Reading leaves url null when the key is absent or null. Writing always
 * emits the url key, as null when it is unset.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.GetSummaryRankingQuery

object GetSummaryRankingQueryReviewImageAdapter : Adapter<GetSummaryRankingQuery.ReviewImage2> {
  /**
   * The position in this list is the index selectName returns, so the when branch numbers must
   * follow this order.
   */
  val RESPONSE_NAMES: List<String> = listOf("url")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetSummaryRankingQuery.ReviewImage2 {
    var url: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return GetSummaryRankingQuery.ReviewImage2(
      url = url
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetSummaryRankingQuery.ReviewImage2,
  ) {
    writer.name("url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
  }
}
