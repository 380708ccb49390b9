/*
 * Converts a review ranking page between JSON and GetSummaryRankingQuery.ReviewRankings: nodes, a
 * list that may be null, and pageInfo, which is required. fromJson fills both through the child
 * adapters and builds the result once the object ends. toJson writes nodes and then pageInfo.
 * Neither method emits the object braces, which the caller's obj() wrapper supplies.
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

/**
 * This has the same shape as GetSummaryRankingQueryPurchaseRankingsAdapter, but items use LanbeNixAdapter and
 * paging uses GetSummaryRankingQueryReviewPageInfoAdapter.
 */
object GetSummaryRankingQueryReviewRankingsAdapter : Adapter<GetSummaryRankingQuery.ReviewRankings> {
    val RESPONSE_NAMES = listOf("nodes", "pageInfo")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GetSummaryRankingQuery.ReviewRankings {
        var nodes: List<GetSummaryRankingQuery.ReviewNode>? = null
        var pageInfo: GetSummaryRankingQuery.ReviewPageInfo? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // An absent key and a JSON null both leave nodes null. A null entry inside the
                // list is not accepted, because LanbeNixAdapter.obj() gets no inner nullable().
                0 -> nodes = LanbeNixAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                1 -> pageInfo = GetSummaryRankingQueryReviewPageInfoAdapter.obj()
                    .fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Building fails with NullPointerException when the response had no pageInfo key.
        return GetSummaryRankingQuery.ReviewRankings(
            nodes = nodes,
            pageInfo = pageInfo!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetSummaryRankingQuery.ReviewRankings,
    ) {
        writer.name("nodes")
        LanbeNixAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
        writer.name("pageInfo")
        GetSummaryRankingQueryReviewPageInfoAdapter.obj().toJson(writer, customScalarAdapters, value.pageInfo)
    }
}
