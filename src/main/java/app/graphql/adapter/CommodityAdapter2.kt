package app.graphql.adapter

import app.apollo.ListPurchaseRankingsQuery

/**
 * Write-only adapter, because b always throws IllegalStateException.
 */
object CommodityAdapter2 : S.b_2<ListPurchaseRankingsQuery> {
  override fun b(reader: W.f, customScalarAdapters: S.q_2): ListPurchaseRankingsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun a(writer: W.g, customScalarAdapters: S.q_2, value: ListPurchaseRankingsQuery) {
    // commodityId is always written, unlike startCursor below.
    writer.I0("commodityId")
    S.d_2.a.a(writer, customScalarAdapters, value.commodityId)

    // startCursor is only written when a value is present
    if(value.startCursor is S.F_2.c_2) {
      writer.I0("startCursor")
      S.d_2.e(S.d_2.i).a(writer, customScalarAdapters, value.startCursor)
    }
  }
}
