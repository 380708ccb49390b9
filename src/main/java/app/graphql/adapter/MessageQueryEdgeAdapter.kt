/*
 * Reads and writes one edge of the message query, whose only field is an optional node handled by
 * MessageQueryNodeAdapter. fromJson returns an Edge once the object has no more keys, with node
 * null if the key was missing or null.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.MessageQuery

object MessageQueryEdgeAdapter : Adapter<MessageQuery.Edge> {
    val responseNames = listOf(
        "node"
    )
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MessageQuery.Edge {
        // Holds the last node value read; it stays null when the key never appears.
        var node: MessageQuery.Node? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                // node may be null. MessageQueryNodeAdapter is wrapped with true.obj(), and toJson
                // passes the same flag so both directions use the same wrapper.
                0 -> node = MessageQueryNodeAdapter.obj(true).nullable()
                    .fromJson(reader, customScalarAdapters)
                else ->  return MessageQuery.Edge(node = node)
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: MessageQuery.Edge) {
        writer.name("node")
        // With true, the object wrapper builds the node in a buffer before emitting it, matching
        // the buffered read in fromJson.
        MessageQueryNodeAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
    }
}
