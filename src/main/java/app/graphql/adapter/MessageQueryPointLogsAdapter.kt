/*
 * Maps MessageQuery.PointLogs, which holds an optional list of edges, to and from JSON. Each edge
 * object is handled by MessageQueryEdgeAdapter through obj(false).
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.MessageQuery

object MessageQueryPointLogsAdapter : Adapter<MessageQuery.PointLogs> {
  val RESPONSE_NAMES = listOf("edges")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MessageQuery.PointLogs {
    var _edges: List<MessageQuery.Edge>? = null
    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        // The chain reads a JSON array of edge objects. nullable() applies to the array itself, so
        // a null edges value gives _edges = null.
        0 -> _edges = MessageQueryEdgeAdapter.obj(false).list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // edges is optional, so a missing key passes null here without an error.
    return MessageQuery.PointLogs(
      edges = _edges
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MessageQuery.PointLogs) {
    writer.name("edges")
    // The inner nullable() lets the writer accept null entries in the list; the reading chain has
    // none.
    MessageQueryEdgeAdapter.obj(false).nullable().list().nullable().toJson(writer, customScalarAdapters, value.edges)
  }
}
