/*
 * Reads and writes the top-level data of the summary ranking query, which holds the single
 * commodityInfo object. fromJson collects that key in a loop and then builds SummaryRankingData,
 * while toJson writes the key and the nested object back.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.GetSummaryRankingQuery

object GetSummaryRankingQueryDataAdapter : Adapter<GetSummaryRankingQuery.SummaryRankingData> {
  val RESPONSE_NAMES: List<String> = listOf("commodityInfo")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetSummaryRankingQuery.SummaryRankingData {
    var commodityInfo: GetSummaryRankingQuery.CommodityInfo? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The nested object is delegated to GetSummaryRankingQueryCommodityInfoAdapter, and toJson uses the identical wrapping.
        0 -> commodityInfo =
            GetSummaryRankingQueryCommodityInfoAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // commodityInfo is required: if the response never carried the key, the variable is still null
    // here and !! throws NullPointerException instead of building a partial object.
    return GetSummaryRankingQuery.SummaryRankingData(
      commodityInfo = commodityInfo!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetSummaryRankingQuery.SummaryRankingData,
  ) {
    writer.name("commodityInfo")
    GetSummaryRankingQueryCommodityInfoAdapter.obj().toJson(writer, customScalarAdapters, value.commodityInfo)
  }
}
