package app.graphql.adapter

import app.apollo.GetSummaryRankingQuery
import apollo.api.Adapter
import apollo.api.Adapters
import apollo.api.CustomScalarAdapters
import json.JsonReader
import json.JsonWriter

object PageInfoAdapter3 : Adapter<GetSummaryRankingQuery.PurchasePageInfo> {
    val RESPONSE_NAMES = listOf("hasNextPage")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GetSummaryRankingQuery.PurchasePageInfo {
        var hasNextPage: Boolean? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // BooleanAdapter is the non-nullable variant, so hasNextPage is required.
                0 -> hasNextPage = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // A missing hasNextPage leaves the variable null, and the `!!` throws NullPointerException
        // instead of defaulting to false.
        return GetSummaryRankingQuery.PurchasePageInfo(
            hasNextPage = hasNextPage!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetSummaryRankingQuery.PurchasePageInfo,
    ) {
        writer.name("hasNextPage")
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
    }
}
