/*
 * Converts the ranking image object to and from ListReviewRankingsQuery.Image, whose only field is
 * the optional url.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.ListReviewRankingsQuery

/** Reads and writes the optional `url` field of [ListReviewRankingsQuery.Image]. */
internal object ListReviewRankingsQueryImageAdapter : Adapter<ListReviewRankingsQuery.Image> {
    /**
     * Index 0 maps to url in fromJson.
     */
    private val RESPONSE_NAMES = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListReviewRankingsQuery.Image {
        var url: String? = null
        // Reading stops once selectName returns anything but 0, so an object with no url gives
        // Image(url = null).
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return ListReviewRankingsQuery.Image(
            url = url,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListReviewRankingsQuery.Image) {
        // url is written even when it is null, which produces a JSON null that fromJson reads back
        // as null.
        writer.name("url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
}
