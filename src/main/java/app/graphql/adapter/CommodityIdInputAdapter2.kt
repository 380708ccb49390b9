package app.graphql.adapter

import app.apollo.GetSummaryRankingQuery
import apollo.api.Adapter
import apollo.api.Adapters
import apollo.api.CustomScalarAdapters
import json.JsonReader
import json.JsonWriter

/**
 * Writes the query's variables; it is never read from a response.
 */
object CommodityIdInputAdapter2 : Adapter<GetSummaryRankingQuery> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GetSummaryRankingQuery {
        // This always throws IllegalStateException, so the adapter must never be given a response
        // reader.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSummaryRankingQuery) {
        // commodityId goes through the non-nullable StringAdapter. It is the only variable
        // written.
        writer.name("commodityId")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.commodityId)
    }
}
