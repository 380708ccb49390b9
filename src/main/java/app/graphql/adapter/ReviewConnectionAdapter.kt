package app.graphql.adapter

import app.apollo.GetSummaryRankingQuery
import apollo.api.Adapter
import apollo.api.Adapters
import apollo.api.CustomScalarAdapters
import json.JsonReader
import json.JsonWriter

/**
 * This has the same shape as ItemConnectionAdapter, but items use LanbeNixAdapter and
 * paging uses PageInfoAdapter2.
 */
object ReviewConnectionAdapter : Adapter<GetSummaryRankingQuery.ReviewRankings> {
    val RESPONSE_NAMES = listOf("nodes", "pageInfo")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GetSummaryRankingQuery.ReviewRankings {
        var nodes: List<GetSummaryRankingQuery.LanbeNix?>? = null
        var pageInfo: GetSummaryRankingQuery.ReviewPageInfo? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // A null nodes value and null entries inside the list are both kept as null.
                0 -> nodes = Adapters.nullable(
                    Adapters.list(
                        Adapters.nullable(
                            Adapters.obj(
                                LanbeNixAdapter
                            )
                        )
                    )
                ).fromJson(reader, customScalarAdapters)
                1 -> pageInfo = Adapters.obj(PageInfoAdapter2)
                    .fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // pageInfo is required. If it is absent, the `!!` throws NullPointerException.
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
        // This mirrors fromJson's wrapping. Change both sides together.
        writer.name("nodes")
        Adapters.nullable(
            Adapters.list(
                Adapters.nullable(
                    Adapters.obj(
                        LanbeNixAdapter
                    )
                )
            )
        ).toJson(writer, customScalarAdapters, value.nodes)
        writer.name("pageInfo")
        Adapters.obj(PageInfoAdapter2).toJson(writer, customScalarAdapters, value.pageInfo)
    }
}
