package app.graphql.adapter

import app.apollo.ListReviewRankingsQuery

object PageInfoAdapter6 : S.b_2<ListReviewRankingsQuery.PageInfo2> {
  val RESPONSE_NAMES = listOf("hasNextPage", "endCursor")

  override fun b(reader: W.f, customScalarAdapters: S.q_2): ListReviewRankingsQuery.PageInfo2 {
    var hasNextPage: Boolean? = null
    var endCursor: String? = null

    while (true) {
      when (reader.b1(RESPONSE_NAMES)) {
        0 -> hasNextPage = S.d_2.f.b(reader, customScalarAdapters)
        1 -> endCursor = S.d_2.i.b(reader, customScalarAdapters)
        else -> break
      }
    }

    // endCursor alone may stay null, so a page without a cursor still reads; a missing hasNextPage
    // makes the !! throw NullPointerException.
    return ListReviewRankingsQuery.PageInfo2(
      hasNextPage = hasNextPage!!,
      endCursor = endCursor
    )
  }

  override fun a(writer: W.g, customScalarAdapters: S.q_2, value: ListReviewRankingsQuery.PageInfo2) {
    writer.I0("hasNextPage")
    S.d_2.f.a(writer, customScalarAdapters, value.hasNextPage)
    writer.I0("endCursor")
    S.d_2.i.a(writer, customScalarAdapters, value.endCursor)
  }
}
