package app.graphql.adapter

import app.apollo.ListReviewRankingsQuery

object ConnectionAdapter5 : S.b_2<ListReviewRankingsQuery.ReviewRankings> {
  val RESPONSE_NAMES = listOf("nodes", "pageInfo")

  override fun b(reader: W.f, customScalarAdapters: S.q_2): ListReviewRankingsQuery.ReviewRankings {
    var nodes: List<ListReviewRankingsQuery.Node?>? = null
    var pageInfo: ListReviewRankingsQuery.PageInfo2? = null

    while (true) {
      when (reader.b1(RESPONSE_NAMES)) {
        // nullable list of nullable nodes
        0 -> nodes = S.d_2.b(S.d_2.a(S.d_2.b(S.d_2.d(CommodityAdapter3, false, 1, null)))).b(reader, customScalarAdapters)
        1 -> pageInfo = S.d_2.d(PageInfoAdapter6, false, 1, null).b(reader, customScalarAdapters)
        else -> break
      }
    }

    // nodes may stay null when absent, but pageInfo is required and its !! throws
    // NullPointerException if it never arrived.
    return ListReviewRankingsQuery.ReviewRankings(
      nodes = nodes,
      pageInfo = pageInfo!!
    )
  }

  override fun a(writer: W.g, customScalarAdapters: S.q_2, value: ListReviewRankingsQuery.ReviewRankings) {
    writer.I0("nodes")
    // Uses the same nested wrapping as the read, so nodes are written in the shape they are read.
    S.d_2.b(S.d_2.a(S.d_2.b(S.d_2.d(CommodityAdapter3, false, 1, null)))).a(writer, customScalarAdapters, value.nodes)
    writer.I0("pageInfo")
    S.d_2.d(PageInfoAdapter6, false, 1, null).a(writer, customScalarAdapters, value.pageInfo)
  }
}
