package app.graphql.adapter

import app.apollo.ListSummaryImagesQuery
import apollo.api.Adapter
import apollo.api.Adapters
import apollo.api.CustomScalarAdapters
import json.JsonReader
import json.JsonWriter

object ImageUrlAdapter2 : Adapter<ListSummaryImagesQuery.Image> {
    val RESPONSE_NAMES = listOf("url")

    /**
     * url is optional. An object without it still yields an Image, so this method never throws for
     * a missing url.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListSummaryImagesQuery.Image {
        var url: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> url = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Callers get url as null whenever the field was absent or null.
        return ListSummaryImagesQuery.Image(
            url = url
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListSummaryImagesQuery.Image) {
        writer.name("url")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
}
