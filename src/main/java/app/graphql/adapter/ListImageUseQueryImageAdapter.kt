/*
 * Converts an image object of the image-use query, which holds only an optional url, to
 * ListImageUseQuery.Image and back.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.ListImageUseQuery

object ListImageUseQueryImageAdapter : Adapter<ListImageUseQuery.Image> {
    val fieldNames = listOf(
            "url"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListImageUseQuery.Image {
        var url: String? = null

        while (true) {
            when (reader.selectName(fieldNames)) {
                // NullableStringAdapter turns a JSON null into a Kotlin null, so url may be null.
                // If the field is absent, url also stays null and no error is raised.
                0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return ListImageUseQuery.Image(url)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListImageUseQuery.Image) {
        writer.name("url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
}
