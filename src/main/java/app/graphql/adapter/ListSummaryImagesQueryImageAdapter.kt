/*
 * Converts an image object holding one optional url between JSON and ListSummaryImagesQuery.Image.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.ListSummaryImagesQuery

object ListSummaryImagesQueryImageAdapter : Adapter<ListSummaryImagesQuery.Image> {
    val RESPONSE_NAMES = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListSummaryImagesQuery.Image {
        var url: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // NullableStringAdapter turns a JSON null into null. When url never appears, the
                // variable also stays null, so building Image cannot fail for a missing field.
                0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return ListSummaryImagesQuery.Image(
            url = url
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListSummaryImagesQuery.Image) {
        writer.name("url")
        // A null url is written as an explicit JSON null, not left out.
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
}
