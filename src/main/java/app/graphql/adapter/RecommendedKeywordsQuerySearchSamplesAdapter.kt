/*
 * Reads and writes the searchSamples object of the recommended-keywords query. Its optional nodes
 * field is an array of node objects, each converted by RecommendedKeywordsQueryNodeAdapter.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.RecommendedKeywordsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object RecommendedKeywordsQuerySearchSamplesAdapter : Adapter<RecommendedKeywordsQuery.SearchSamples> {
    val RESPONSE_NAMES: List<String> = listOf(
        "nodes"
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): RecommendedKeywordsQuery.SearchSamples {
        var nodes: List<RecommendedKeywordsQuery.Node>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // nullable accepts a JSON null for the whole array. Otherwise list reads each
                // element, and obj enters and leaves each node object.
                0 -> nodes = RecommendedKeywordsQueryNodeAdapter.obj().list().nullable()
                    .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // nodes stays null when the name is absent or sent as null, and the model takes it as it
        // is.
        return RecommendedKeywordsQuery.SearchSamples(
            nodes
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: RecommendedKeywordsQuery.SearchSamples
    ) {
        writer.name("nodes")
        // Each node is written as its own object inside the nodes array, and a null list is
        // written as JSON null.
        RecommendedKeywordsQueryNodeAdapter.obj().nullable().list().nullable()
            .toJson(writer, customScalarAdapters, value.nodes)
    }
}
