/*
 * Converts one edge of the point-logs list, whose only field is the node, between JSON and Edge.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.PointLogsQuery.Edge
import app.apollo.PointLogsQuery.Node
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import java.io.IOException

internal object PointLogsQueryEdgeAdapter : Adapter<Edge> {
    val fieldNames = listOf(
            "node"
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Edge {
        // node stays null if the field is absent, and it is passed to Edge without a !! check.
        var node: Node? = null

        loop@ while (true) {
            when (reader.selectName(fieldNames)) {
                // true.obj() buffers the node object before PointLogsQueryNodeAdapter reads it; toJson uses
                // the same flag.
                0 ->
                    node = PointLogsQueryNodeAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // An edge with no "node" field, or with a null node, still gives an Edge whose node is
        // null.
        return Edge(
                node
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Edge) {
        // A null node is written as JSON null through the nullable() wrapper.
        writer.name("node")
        PointLogsQueryNodeAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
    }
}
