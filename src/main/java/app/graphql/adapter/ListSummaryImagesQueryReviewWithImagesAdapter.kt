/*
 * Converts ListSummaryImagesQuery.ReviewWithImages between JSON and Kotlin, reading an array of
 * objects and mapping each through ListSummaryImagesQueryNodeAdapter wrapped in obj(). fromJson
 * and toJson handle only the fields, and the enclosing object's braces come from whoever wraps
 * this adapter in obj().
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.ListSummaryImagesQuery

/**
 * Maps ReviewWithImages.nodes, passing each entry through ListSummaryImagesQueryNodeAdapter. With no nodes field, the
 * result keeps nodes as null.
 */
object ListSummaryImagesQueryReviewWithImagesAdapter : Adapter<ListSummaryImagesQuery.ReviewWithImages> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListSummaryImagesQuery.ReviewWithImages {
        var _nodes: List<ListSummaryImagesQuery.Node>? = null
        // Each selectName result is a position in RESPONSE_NAMES. Anything other than 0 ends the
        // loop, and the method returns what it has read so far.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _nodes = ListSummaryImagesQueryNodeAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return ListSummaryImagesQuery.ReviewWithImages(
                nodes = _nodes
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListSummaryImagesQuery.ReviewWithImages) {
        writer.name("nodes")
        // The key is written even when nodes is null, which gives "nodes": null.
        ListSummaryImagesQueryNodeAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
    }

   /**
    * Branch 0 in fromJson relies on "nodes" being first.
    */
   val RESPONSE_NAMES = listOf("nodes")
}
