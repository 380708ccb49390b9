/*
 * Reads and writes the reviews object of the summary-reviews query, whose one field, nodes, is an
 * optional list of node objects. Elements go to ListSummaryReviewsQueryNodeAdapter, wrapped by
 * obj(false) for the object braces, list() for the array and nullable() for a null list.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.ListSummaryReviewsQuery

object ListSummaryReviewsQueryReviewsAdapter : Adapter<ListSummaryReviewsQuery.Reviews> {
    val fieldNames = listOf(
            "nodes"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListSummaryReviewsQuery.Reviews {
        var nodes: List<ListSummaryReviewsQuery.Node>? = null

        while (true) {
            when (reader.selectName(fieldNames)) {
                // Each node is read by ListSummaryReviewsQueryNodeAdapter; the writer in toJson must wrap it in the same
                // chain.
                0 -> nodes = ListSummaryReviewsQueryNodeAdapter.obj(false).list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A null or missing nodes list is stored as null rather than raising an error, and an
        // empty JSON array gives an empty list.
        return ListSummaryReviewsQuery.Reviews(nodes)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListSummaryReviewsQuery.Reviews) {
        writer.name("nodes")
        ListSummaryReviewsQueryNodeAdapter.obj(false).nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
    }
}
