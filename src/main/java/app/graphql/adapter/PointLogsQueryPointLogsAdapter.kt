/*
 * Converts a paged connection of point logs. It holds a nullable list of possibly-null edges, each
 * parsed by PointLogsQueryEdgeAdapter, plus a required pageInfo object parsed by
 * PointLogsQueryPageInfoAdapter.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.PointLogsQuery

object PointLogsQueryPointLogsAdapter: Adapter<PointLogsQuery.PointLogs> {
    private val RESPONSE_NAMES: List<String> = listOf("edges", "pageInfo")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PointLogsQuery.PointLogs {
        var edges: List<PointLogsQuery.Edge?>? = null
        var pageInfo: PointLogsQuery.PageInfo2? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The chain reads inside out: obj() parses one edge, the first nullable() allows
                // null entries, list() reads the array, and the outer nullable() allows edges
                // itself to be null. For example, [null, {...}] gives a two-element list whose
                // first entry is null.
                0 -> edges = PointLogsQueryEdgeAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                1 -> pageInfo = PointLogsQueryPageInfoAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Only pageInfo is checked with !!, so a missing pageInfo throws NullPointerException,
        // while a missing edges key just leaves edges null.
        return PointLogsQuery.PointLogs(
            edges = edges,
            pageInfo = pageInfo!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PointLogsQuery.PointLogs) {
        writer.name("edges")
        PointLogsQueryEdgeAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.edges)
        writer.name("pageInfo")
        PointLogsQueryPageInfoAdapter.obj().toJson(writer, customScalarAdapters, value.pageInfo)
    }
}
