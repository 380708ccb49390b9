package app.graphql.adapter

import app.apollo.SearchQuery
import S.b_2
import S.d_2
import S.q_2
import W.f
import W.g

object ConnectionAdapter : b_2<SearchQuery.Search> {
    @JvmField
    val RESPONSE_NAMES = listOf("nodes" ,"totalCount" ,"pageInfo" )

    override fun b(reader: f, customScalarAdapters: q_2): SearchQuery.Search {
        var nodes: List<SearchQuery.Node?>? = null
        var totalCount: Int? = null
        var pageInfo: SearchQuery.PageInfo2? = null

        loop@ while (true) {
            when (reader.b1(RESPONSE_NAMES)) {
                0 -> nodes = d_2.b(d_2.a(d_2.b(d_2.d(CommodityAdapter4, false)))).b(reader, customScalarAdapters)
                1 -> totalCount = d_2.b.b(reader, customScalarAdapters)
                2 -> pageInfo = d_2.d(SearchPageInfoAdapter, false).b(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // totalCount and pageInfo are asserted, so a response missing either throws
        // NullPointerException. nodes is passed through and may stay null.
        return SearchQuery.Search(
            nodes = nodes,
            totalCount = totalCount!!,
            pageInfo = pageInfo!!
        )
    }

    override fun a(writer: g, customScalarAdapters: q_2, value: SearchQuery.Search) {
        writer.I0("nodes")
        // The reader and the writer build the same adapter chain for nodes. Changing one without
        // the other makes the two directions disagree.
        d_2.b(d_2.a(d_2.b(d_2.d(CommodityAdapter4, false)))).a(writer, customScalarAdapters, value.nodes)

        writer.I0("totalCount")
        d_2.b.a(writer, customScalarAdapters, value.totalCount)

        writer.I0("pageInfo")
        d_2.d(SearchPageInfoAdapter, false).a(writer, customScalarAdapters, value.pageInfo)
    }
}
