/*
 * Reads and writes the data root of SearchQuery, whose single field, search, is handed to
 * SearchQuerySearchAdapter through obj(). That wrapper supplies the object braces around the
 * nested fields.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.SearchQuery

object SearchQueryDataAdapter : Adapter<SearchQuery.Data2> {
  val RESPONSE_NAMES = listOf("search")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchQuery.Data2 {
    var search: SearchQuery.Search? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> search = SearchQuerySearchAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // search has !!, so a response without it throws NullPointerException here rather than
    // yielding a Data2.
    return SearchQuery.Data2(
      search = search!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchQuery.Data2) {
    writer.name("search")
    SearchQuerySearchAdapter.obj().toJson(writer, customScalarAdapters, value.search)
  }
}
