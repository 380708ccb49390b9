/*
 * Converts one recommended-keyword node, with five required fields including two timestamps,
 * between JSON and RecommendedKeywordsQuery.Node. The timestamps are not parsed here. Both
 * directions fetch a Date adapter from customScalarAdapters keyed by
 * DateFormats.isoDateTimeFormat, so the adapter that registry holds decides how dates look in
 * JSON.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.RecommendedKeywordsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import format.DateFormats
import java.util.Date

object RecommendedKeywordsQueryNodeAdapter : Adapter<RecommendedKeywordsQuery.Node> {
    /**
     * Indices follow this order, so createdAt is 0 and updatedAt is 4 in the when below.
     */
    val RESPONSE_NAMES: List<String> = listOf(
        "createdAt",
        "id",
        "keyword",
        "order",
        "updatedAt"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecommendedKeywordsQuery.Node {
        var createdAt: Date? = null
        var id: String? = null
        var keyword: String? = null
        var order: Int? = null
        var updatedAt: Date? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The Date adapter is looked up on every call from the customScalarAdapters passed
                // in, so the conversion follows whichever registry the caller supplies.
                0 -> createdAt = customScalarAdapters.responseAdapterFor<Date>(DateFormats.isoDateTimeFormat).fromJson(reader, customScalarAdapters)
                1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> keyword = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> order = IntAdapter.fromJson(reader, customScalarAdapters)
                4 -> updatedAt = customScalarAdapters.responseAdapterFor<Date>(DateFormats.isoDateTimeFormat).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Every field is required. A missing name leaves its variable null and the !! on it
        // throws, so no partial Node is created.
        return RecommendedKeywordsQuery.Node(
            createdAt!!,
            id!!,
            keyword!!,
            order!!,
            updatedAt!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecommendedKeywordsQuery.Node) {
        writer.name("createdAt")
        // This uses the same lookup as fromJson, so a written date reads back through the same
        // adapter.
        customScalarAdapters.responseAdapterFor<Date>(DateFormats.isoDateTimeFormat).toJson(writer, customScalarAdapters, value.createdAt)
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("keyword")
        StringAdapter.toJson(writer, customScalarAdapters, value.keyword)
        writer.name("order")
        IntAdapter.toJson(writer, customScalarAdapters, value.order)
        writer.name("updatedAt")
        customScalarAdapters.responseAdapterFor<Date>(DateFormats.isoDateTimeFormat).toJson(writer, customScalarAdapters, value.updatedAt)
    }
}
