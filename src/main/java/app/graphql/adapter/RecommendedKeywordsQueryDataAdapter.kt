/*
 * Maps the response data of RecommendedKeywordsQuery to Data2 and back. Its one required field,
 * searchSamples, is a nested object parsed by RecommendedKeywordsQuerySearchSamplesAdapter, with
 * obj(false) opening and closing that object around the inner adapter's work.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.RecommendedKeywordsQuery

object RecommendedKeywordsQueryDataAdapter : Adapter<RecommendedKeywordsQuery.Data2> {
  val RESPONSE_NAMES = listOf("searchSamples")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecommendedKeywordsQuery.Data2 {
    var _searchSamples: RecommendedKeywordsQuery.SearchSamples? = null
    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        // Index 0 is searchSamples; any other selectName result ends the loop.
        0 -> _searchSamples = RecommendedKeywordsQuerySearchSamplesAdapter.obj(false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // searchSamples is required, so if it never appeared !! throws NullPointerException.
    return RecommendedKeywordsQuery.Data2(
      searchSamples = _searchSamples!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecommendedKeywordsQuery.Data2) {
    writer.name("searchSamples")
    // Writes through the same obj(false) wrapper as fromJson, so the output nests searchSamples as
    // an object that fromJson can read back.
    RecommendedKeywordsQuerySearchSamplesAdapter.obj(false).toJson(writer, customScalarAdapters, value.searchSamples)
  }
}
