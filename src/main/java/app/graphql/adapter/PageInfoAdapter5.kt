package app.graphql.adapter

import app.apollo.ListPurchaseRankingsQuery

object PageInfoAdapter5 : S.b_2<ListPurchaseRankingsQuery.PageInfo2> {
  val RESPONSE_NAMES = listOf("hasNextPage", "endCursor")

  override fun b(reader: W.f, customScalarAdapters: S.q_2): ListPurchaseRankingsQuery.PageInfo2 {
    var _hasNextPage: Boolean? = null
    var _endCursor: String? = null
    while(true) {
      // Index 0 is "hasNextPage" and 1 is "endCursor", matching RESPONSE_NAMES, so reordering the
      // list means renumbering the branches.
      when(reader.b1(RESPONSE_NAMES)) {
        0 -> _hasNextPage = S.d_2.f.b(reader, customScalarAdapters)
        1 -> _endCursor = S.d_2.i.b(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only hasNextPage is required. A missing endCursor stays null instead of failing.
    return ListPurchaseRankingsQuery.PageInfo2(
      hasNextPage = _hasNextPage!!,
      endCursor = _endCursor
    )
  }

  override fun a(writer: W.g, customScalarAdapters: S.q_2, value: ListPurchaseRankingsQuery.PageInfo2) {
    writer.I0("hasNextPage")
    S.d_2.f.a(writer, customScalarAdapters, value.hasNextPage)

    writer.I0("endCursor")
    S.d_2.i.a(writer, customScalarAdapters, value.endCursor)
  }
}
