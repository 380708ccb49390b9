/*
 * Converts ListSummaryReviewsQuery.Image1, which holds a single optional url string, to and from
 * JSON.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.ListSummaryReviewsQuery

object ListSummaryReviewsQueryImage1Adapter : Adapter<ListSummaryReviewsQuery.Image1> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListSummaryReviewsQuery.Image1 {
        var _url: String? = null
        // Any index other than 0 ends the loop.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // NullableStringAdapter accepts a JSON null, so both "url": null and a response
                // with no url key give url = null.
                0 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return ListSummaryReviewsQuery.Image1(
                url = _url
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListSummaryReviewsQuery.Image1) {
        writer.name("url")
        // The key is always written, as "url": null when the value is null.
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }

   val RESPONSE_NAMES = listOf("url")
}
