/*
 * Maps an image object of ListReviewsQuery, holding only an optional url string, to and from
 * ListReviewsQuery.Image.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.ListReviewsQuery

object ListReviewsQueryImageAdapter : Adapter<ListReviewsQuery.Image> {
    @JvmField
    val RESPONSE_NAMES = listOf("url" )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListReviewsQuery.Image {
        var url: String? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // NullableStringAdapter accepts a JSON null, and an absent url also stays null, so
                // Image is built without any !! check.
                0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return ListReviewsQuery.Image(
            url = url
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListReviewsQuery.Image) {
        writer.name("url")
        // A null url is written as an explicit JSON null, so the key is always present in the
        // output.
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
}
