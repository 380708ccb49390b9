/*
 * Writes commodityId, the one variable of ListSummaryImagesQuery, as a string pair. Variables
 * cannot be read back, since fromJson throws IllegalStateException on every call.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.ListSummaryImagesQuery

object ListSummaryImagesQueryVariablesAdapter : Adapter<ListSummaryImagesQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListSummaryImagesQuery {
      throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListSummaryImagesQuery) {
        writer.name("commodityId")
        // commodityId has no Optional wrapper, so it is written on every call and must be a
        // non-null String.
        StringAdapter.toJson(writer, customScalarAdapters, value.commodityId)
    }
}
