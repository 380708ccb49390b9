package app.graphql.adapter

import app.apollo.PointLogsQuery
import json.JsonReader
import json.JsonWriter

/**
 * Reads and writes a PointLogs connection; pageInfo is required, while the edges list and each
 * edge in it may be null.
 */
object ConnectionAdapter3: ResponseAdapter<PointLogsQuery.PointLogs> {
    private val RESPONSE_NAMES: List<String> = listOf("edges", "pageInfo")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PointLogsQuery.PointLogs {
        var edges: List<PointLogsQuery.PointLogs.Edge?>? = null
        var pageInfo: PointLogsQuery.PageInfo2? = null
        while (true) {
            // The index follows RESPONSE_NAMES order, so reordering that list reroutes keys; any
            // other result ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> edges = nullable(list(nullable(nonNull(NodeWrapperAdapter)))).fromJson(reader, customScalarAdapters)
                1 -> pageInfo = nonNull(PageInfoAdapter4).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Throws NullPointerException when the object held no pageInfo.
        return PointLogsQuery.PointLogs(
            edges = edges,
            pageInfo = pageInfo!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PointLogsQuery.PointLogs) {
        writer.name("edges")
        nullable(list(nullable(nonNull(NodeWrapperAdapter)))).toJson(writer, customScalarAdapters, value.edges)
        writer.name("pageInfo")
        nonNull(PageInfoAdapter4).toJson(writer, customScalarAdapters, value.pageInfo)
    }
}
