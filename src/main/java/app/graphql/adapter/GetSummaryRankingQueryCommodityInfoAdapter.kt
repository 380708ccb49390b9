/*
 * Converts the commodityInfo part of the summary ranking response between JSON and
 * GetSummaryRankingQuery.CommodityInfo. fromJson walks the object's keys and hands each nested
 * ranking object to its own adapter, wrapped in obj() and nullable(). toJson writes the same two
 * keys in a fixed order through the same wrappers. Neither method opens or closes the enclosing
 * object itself; the caller's obj() wrapper supplies those braces.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.GetSummaryRankingQuery

object GetSummaryRankingQueryCommodityInfoAdapter : Adapter<GetSummaryRankingQuery.CommodityInfo> {
  /**
   * Index 0 is purchaseRankings and 1 is reviewRankings, matching the branches in fromJson. Both fields
   * may stay null because the constructor takes them as read.
   */
  val RESPONSE_NAMES: List<String> = listOf("purchaseRankings", "reviewRankings")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetSummaryRankingQuery.CommodityInfo {
    var purchaseRankings: GetSummaryRankingQuery.PurchaseRankings? = null
    var reviewRankings: GetSummaryRankingQuery.ReviewRankings? = null
    // selectName returns the index of the next listed key, and any other result ends the loop, so
    // a key seen twice keeps its last value.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> purchaseRankings =
            GetSummaryRankingQueryPurchaseRankingsAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        1 -> reviewRankings =
            GetSummaryRankingQueryReviewRankingsAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return GetSummaryRankingQuery.CommodityInfo(
      purchaseRankings = purchaseRankings,
      reviewRankings = reviewRankings
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetSummaryRankingQuery.CommodityInfo,
  ) {
    writer.name("purchaseRankings")
    GetSummaryRankingQueryPurchaseRankingsAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.purchaseRankings)
    writer.name("reviewRankings")
    GetSummaryRankingQueryReviewRankingsAdapter.obj().nullable().toJson(writer,
        customScalarAdapters, value.reviewRankings)
  }
}
