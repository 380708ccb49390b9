package app.graphql.adapter

import app.apollo.ListReviewRankingsQuery

object CursorInputAdapter : S.b_2<ListReviewRankingsQuery> {
  /**
   * Used only for writing variables; reading always throws IllegalStateException.
   */
  override fun b(reader: W.f, customScalarAdapters: S.q_2): ListReviewRankingsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun a(writer: W.g, customScalarAdapters: S.q_2, value: ListReviewRankingsQuery) {
    // commodityId is always written, unlike startCursor.
    writer.I0("commodityId")
    S.d_2.a.a(writer, customScalarAdapters, value.commodityId)
    // the optional cursor is only written when it is present
    if (value.startCursor is S.F_2.c_2) {
      writer.I0("startCursor")
      S.d_2.e(S.d_2.i).a(writer, customScalarAdapters, value.startCursor)
    }
  }
}
