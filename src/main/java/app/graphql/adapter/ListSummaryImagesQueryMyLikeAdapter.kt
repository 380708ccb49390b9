/*
 * Maps the myLike object of ListSummaryImagesQuery, with a single required String id, to and from
 * ListSummaryImagesQuery.MyLike.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.ListSummaryImagesQuery

object ListSummaryImagesQueryMyLikeAdapter : Adapter<ListSummaryImagesQuery.MyLike> {
    val RESPONSE_NAMES = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListSummaryImagesQuery.MyLike {
        var id: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // A response without id makes the !! throw NullPointerException instead of returning a
        // MyLike.
        return ListSummaryImagesQuery.MyLike(
            id = id!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListSummaryImagesQuery.MyLike) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
}
