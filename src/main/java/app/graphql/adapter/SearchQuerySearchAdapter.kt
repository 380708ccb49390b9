/*
 * Converts the search result of SearchQuery. It holds an optional nodes list, a required
 * totalCount and a required pageInfo. Node and page objects are handled by SearchQueryNodeAdapter
 * and SearchQueryPageInfoAdapter.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.SearchQuery

object SearchQuerySearchAdapter : Adapter<SearchQuery.Search> {
    /**
     * Branches 0, 1 and 2 in fromJson follow this order, so reordering names means renumbering the
     * branches.
     */
    @JvmField
    val RESPONSE_NAMES = listOf("nodes" ,"totalCount" ,"pageInfo" )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchQuery.Search {
        var nodes: List<SearchQuery.Node>? = null
        var totalCount: Int? = null
        var pageInfo: SearchQuery.PageInfo2? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Read as a nullable list of node objects: a JSON null or a missing key gives
                // null, otherwise each element is parsed as an object.
                0 -> nodes = SearchQueryNodeAdapter.obj(false).list().nullable().fromJson(reader, customScalarAdapters)
                1 -> totalCount = IntAdapter.fromJson(reader, customScalarAdapters)
                2 -> pageInfo = SearchQueryPageInfoAdapter.obj(false).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // nodes may stay null, but a missing totalCount or pageInfo makes its !! throw
        // NullPointerException.
        return SearchQuery.Search(
            nodes = nodes,
            totalCount = totalCount!!,
            pageInfo = pageInfo!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchQuery.Search) {
        writer.name("nodes")
        SearchQueryNodeAdapter.obj(false).nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)

        writer.name("totalCount")
        IntAdapter.toJson(writer, customScalarAdapters, value.totalCount)

        writer.name("pageInfo")
        SearchQueryPageInfoAdapter.obj(false).toJson(writer, customScalarAdapters, value.pageInfo)
    }
}
