/*
 * Converts the paging object of a summary ranking between JSON and
 * GetSummaryRankingQuery.PurchasePageInfo, which has one required boolean, hasNextPage. Neither
 * method opens or closes the JSON object, so callers wrap this adapter with obj(), as
 * GetSummaryRankingQueryPurchaseRankingsAdapter does.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.GetSummaryRankingQuery

object GetSummaryRankingQueryPurchasePageInfoAdapter : Adapter<GetSummaryRankingQuery.PurchasePageInfo> {
    val RESPONSE_NAMES = listOf("hasNextPage")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GetSummaryRankingQuery.PurchasePageInfo {
        var hasNextPage: Boolean? = null
        // Reads fields until selectName no longer returns a listed index, which happens at the end
        // of the object.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // If hasNextPage never appeared, as with the input {}, the !! throws NullPointerException.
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
        BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
    }
}
