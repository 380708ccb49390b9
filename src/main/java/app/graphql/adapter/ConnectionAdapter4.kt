package app.graphql.adapter

import app.apollo.ListPurchaseRankingsQuery

object ConnectionAdapter4 : S.b_2<ListPurchaseRankingsQuery.PurchaseRankings> {
  val RESPONSE_NAMES = listOf("nodes", "pageInfo")

  override fun b(reader: W.f, customScalarAdapters: S.q_2): ListPurchaseRankingsQuery.PurchaseRankings {
    var _nodes: List<ListPurchaseRankingsQuery.Node?>? = null
    var _pageInfo: ListPurchaseRankingsQuery.PageInfo2? = null
    while(true) {
      when(reader.b1(RESPONSE_NAMES)) {
        // The nodes list may be null as a whole, and each element may also be null.
        0 -> _nodes = S.d_2.b(S.d_2.a(S.d_2.b(S.d_2.d(CommodityAdapter, false)))).b(reader, customScalarAdapters)
        1 -> _pageInfo = S.d_2.d(PageInfoAdapter5, false).b(reader, customScalarAdapters)
        else -> break
      }
    }
    // pageInfo is required and throws NullPointerException if absent, while a missing nodes list
    // is kept as null.
    return ListPurchaseRankingsQuery.PurchaseRankings(
      nodes = _nodes,
      pageInfo = _pageInfo!!
    )
  }

  /**
   * Fields are written in RESPONSE_NAMES order, nodes then pageInfo.
   */
  override fun a(writer: W.g, customScalarAdapters: S.q_2, value: ListPurchaseRankingsQuery.PurchaseRankings) {
    writer.I0("nodes")
    S.d_2.b(S.d_2.a(S.d_2.b(S.d_2.d(CommodityAdapter, false)))).a(writer, customScalarAdapters, value.nodes)

    writer.I0("pageInfo")
    S.d_2.d(PageInfoAdapter5, false).a(writer, customScalarAdapters, value.pageInfo)
  }
}
