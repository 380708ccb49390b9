package app.graphql.adapter

import app.apollo.GetSummaryRankingQuery

object RankingsAdapter : S.b_2<GetSummaryRankingQuery.CommodityInfo> {
  /**
   * Index 0 is purchaseRankings and 1 is reviewRankings, matching the branches in b. Both fields
   * may stay null because the constructor takes them as read.
   */
  val RESPONSE_NAMES: List<String> = listOf("purchaseRankings", "reviewRankings")

  override fun b(reader: W.f, customScalarAdapters: S.q_2):
      GetSummaryRankingQuery.CommodityInfo {
    var purchaseRankings: GetSummaryRankingQuery.PurchaseRankings? = null
    var reviewRankings: GetSummaryRankingQuery.ReviewRankings? = null
    // Any result without a matching branch ends the loop. A name that appears again overwrites the
    // earlier value.
    while (true) {
      when (reader.b1(RESPONSE_NAMES)) {
        0 -> purchaseRankings =
            S.d_2.b(S.d_2.d(ItemConnectionAdapter, false, 1, null)).b(reader,
            customScalarAdapters)
        1 -> reviewRankings =
            S.d_2.b(S.d_2.d(ReviewConnectionAdapter, false, 1, null)).b(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return GetSummaryRankingQuery.CommodityInfo(
      purchaseRankings = purchaseRankings,
      reviewRankings = reviewRankings
    )
  }

  override fun a(
    writer: W.g,
    customScalarAdapters: S.q_2,
    `value`: GetSummaryRankingQuery.CommodityInfo,
  ) {
    // Fields are written in the same order as RESPONSE_NAMES.
    writer.I0("purchaseRankings")
    S.d_2.b(S.d_2.d(ItemConnectionAdapter, false, 1, null)).a(writer, customScalarAdapters,
        value.purchaseRankings)
    writer.I0("reviewRankings")
    S.d_2.b(S.d_2.d(ReviewConnectionAdapter, false, 1, null)).a(writer,
        customScalarAdapters, value.reviewRankings)
  }
}
