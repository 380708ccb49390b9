/*
 * Converts a purchase ranking page between JSON and GetSummaryRankingQuery.PurchaseRankings: a
 * list of nodes that may be null, plus required paging info. Each node goes through
 * LanbeNixItemAdapter and the paging object through GetSummaryRankingQueryPurchasePageInfoAdapter,
 * both wrapped in obj() so the braces are handled around them. This adapter expects its own caller
 * to do the same for the enclosing object.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.GetSummaryRankingQuery

object GetSummaryRankingQueryPurchaseRankingsAdapter : Adapter<GetSummaryRankingQuery.PurchaseRankings> {
    val RESPONSE_NAMES = listOf("nodes", "pageInfo")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GetSummaryRankingQuery.PurchaseRankings {
        var nodes: List<GetSummaryRankingQuery.PurchaseNode>? = null
        var pageInfo: GetSummaryRankingQuery.PurchasePageInfo? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // A JSON null for nodes gives null. Inside the list, each entry must be an object,
                // because the item adapter has no nullable() of its own.
                0 -> nodes = LanbeNixItemAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                1 -> pageInfo = GetSummaryRankingQueryPurchasePageInfoAdapter.obj()
                    .fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // nodes may stay null when absent, but a missing pageInfo throws at the !!.
        return GetSummaryRankingQuery.PurchaseRankings(
            nodes = nodes,
            pageInfo = pageInfo!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetSummaryRankingQuery.PurchaseRankings,
    ) {
        writer.name("nodes")
        LanbeNixItemAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
        writer.name("pageInfo")
        GetSummaryRankingQueryPurchasePageInfoAdapter.obj().toJson(writer, customScalarAdapters, value.pageInfo)
    }
}
