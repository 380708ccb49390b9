/*
 * Writes the SearchQuery variables keyword, sort and, when given, startCursor; this adapter only
 * serializes.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.SearchQuery
import app.scalar.SearchSortAdapter

object SearchQueryVariablesAdapter : Adapter<SearchQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchQuery {
      // A SearchQuery is never rebuilt from JSON; any call here throws IllegalStateException.
      throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchQuery) {
        writer.name("keyword")
        StringAdapter.toJson(writer, customScalarAdapters, value.keyword)

        writer.name("sort")
        // sort is written through SearchSortAdapter from app.scalar rather than a built-in
        // adapter.
        SearchSortAdapter.toJson(writer, customScalarAdapters, value.sort)
        // The cursor is only written when it was explicitly given
        if (value.startCursor is Optional.Present) {
          writer.name("startCursor")
          // present() unwraps the Optional.Present to write its String. Without it the startCursor
          // key is left out, while keyword and sort are always written.
          StringAdapter.present().toJson(writer, customScalarAdapters, value.startCursor)
        }
    }
}
