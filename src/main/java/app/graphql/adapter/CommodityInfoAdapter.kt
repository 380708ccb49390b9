package app.graphql.adapter

import app.apollo.GetSummaryRankingQuery

object CommodityInfoAdapter : S.b_2<GetSummaryRankingQuery.SummaryRankingData> {
  val RESPONSE_NAMES: List<String> = listOf("commodityInfo")

  override fun b(reader: W.f, customScalarAdapters: S.q_2):
      GetSummaryRankingQuery.SummaryRankingData {
    var commodityInfo: GetSummaryRankingQuery.CommodityInfo? = null
    while (true) {
      when (reader.b1(RESPONSE_NAMES)) {
        // The nested object is delegated to RankingsAdapter, and a uses the identical wrapping.
        0 -> commodityInfo =
            S.d_2.d(RankingsAdapter, false, 1, null).b(reader, customScalarAdapters)
        else -> break
      }
    }
    // commodityInfo is required. If it never appeared, !! throws NullPointerException.
    return GetSummaryRankingQuery.SummaryRankingData(
      commodityInfo = commodityInfo!!
    )
  }

  override fun a(
    writer: W.g,
    customScalarAdapters: S.q_2,
    `value`: GetSummaryRankingQuery.SummaryRankingData,
  ) {
    writer.I0("commodityInfo")
    S.d_2.d(RankingsAdapter, false, 1, null).a(writer, customScalarAdapters, value.commodityInfo)
  }
}
