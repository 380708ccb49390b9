/*
 * Writes the single variable of GetSummaryRankingQuery, commodityId, as a non-null string under
 * its name. The enclosing JSON object is opened and closed by whoever calls toJson.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.GetSummaryRankingQuery

/**
 * Writes the query's variables; it is never read from a response.
 */
object GetSummaryRankingQueryVariablesAdapter : Adapter<GetSummaryRankingQuery> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GetSummaryRankingQuery {
        // Any attempt to parse this type ends here with IllegalStateException.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSummaryRankingQuery) {
        writer.name("commodityId")
        StringAdapter.toJson(writer, customScalarAdapters, value.commodityId)
    }
}
