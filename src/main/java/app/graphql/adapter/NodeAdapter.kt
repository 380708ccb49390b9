package app.graphql.adapter

import app.apollo.MessageQuery
import app.loaders.Adapters
import app.loaders.CustomScalarAdapters
import app.loaders.ResponseAdapter
import json.JsonReader
import json.JsonWriter

/**
 * Reads one edge of MessageQuery. The edge holds a single node.
 */
object NodeAdapter : ResponseAdapter<MessageQuery.Edge> {
    val responseNames = listOf(
        "node"
    )
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MessageQuery.Edge {
        var node: MessageQuery.Node? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                // node may be null. PointLogItemAdapter2 is wrapped with obj(true), and toJson
                // passes the same flag so both directions use the same wrapper.
                0 -> node = Adapters.nullable(Adapters.obj(true) { PointLogItemAdapter2 })
                    .fromJson(reader, customScalarAdapters)
                else ->  return MessageQuery.Edge(node = node)
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: MessageQuery.Edge) {
        writer.name("node")
        Adapters.nullable(Adapters.obj(true) { PointLogItemAdapter2 }).toJson(writer, customScalarAdapters, value.node)
    }
}
