/*
 * Maps the reviewWithImagesInUse object of ListImageUseQuery, whose only field is an optional list
 * of nodes. Each node is handled by ListImageUseQueryNodeAdapter wrapped as an object. Both
 * directions compose that element adapter with list and nullable wrappers, so a null or missing
 * nodes field becomes a null list.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.ListImageUseQuery

object ListImageUseQueryReviewWithImagesInUseAdapter : Adapter<ListImageUseQuery.ReviewWithImagesInUse> {
    val RESPONSE_NAMES = listOf("nodes")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListImageUseQuery.ReviewWithImagesInUse {
        var nodes: List<ListImageUseQuery.Node>? = null
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Read the chain from the inside out: obj handles each element's braces, list
                // handles the JSON array, and nullable lets a JSON null give nodes = null.
                0 -> nodes = ListImageUseQueryNodeAdapter.obj(false).list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return ListImageUseQuery.ReviewWithImagesInUse(
                nodes = nodes
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListImageUseQuery.ReviewWithImagesInUse) {
        writer.name("nodes")
        ListImageUseQueryNodeAdapter.obj(false).nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
    }
}
