/*
 * Converts a MyLike entry, which carries only a required id, between JSON and
 * ListReviewsQuery.MyLike. The caller must have opened the object before fromJson runs.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.ListReviewsQuery

object ListReviewsQueryMyLikeAdapter : Adapter<ListReviewsQuery.MyLike> {
    @JvmField
    val RESPONSE_NAMES = listOf("id" )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListReviewsQuery.MyLike {
        var id: String? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // A response object without id, such as {}, throws here at the !!.
        return ListReviewsQuery.MyLike(
            id = id!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListReviewsQuery.MyLike) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
}
