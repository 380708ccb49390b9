package app.graphql.adapter

import app.apollo.GetSummaryRankingQuery
import apollo.api.Adapter
import apollo.api.Adapters
import apollo.api.CustomScalarAdapters
import json.JsonReader
import json.JsonWriter

object ItemConnectionAdapter : Adapter<GetSummaryRankingQuery.PurchaseRankings> {
    val RESPONSE_NAMES = listOf("nodes", "pageInfo")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GetSummaryRankingQuery.PurchaseRankings {
        var nodes: List<GetSummaryRankingQuery.LanbeNixItem?>? = null
        var pageInfo: GetSummaryRankingQuery.PurchasePageInfo? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Both layers are nullable. "nodes": null gives a null list, and "nodes": [{…},
                // null] gives a two-element list whose second entry is null.
                0 -> nodes = Adapters.nullable(
                    Adapters.list(
                        Adapters.nullable(
                            Adapters.obj(
                                LanbeNixItemAdapter
                            )
                        )
                    )
                ).fromJson(reader, customScalarAdapters)
                // pageInfo is required. The `!!` below throws when it is absent, even if nodes
                // were read.
                1 -> pageInfo = Adapters.obj(PageInfoAdapter3)
                    .fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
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
        // This mirrors fromJson's nested wrapping. Keep the two sides in step so written data has
        // the shape fromJson expects.
        writer.name("nodes")
        Adapters.nullable(
            Adapters.list(
                Adapters.nullable(
                    Adapters.obj(
                        LanbeNixItemAdapter
                    )
                )
            )
        ).toJson(writer, customScalarAdapters, value.nodes)
        writer.name("pageInfo")
        Adapters.obj(PageInfoAdapter3).toJson(writer, customScalarAdapters, value.pageInfo)
    }
}
