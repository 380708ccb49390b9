package app.graphql.adapter

import app.apollo.ListReviewsQuery

object PageInfoAdapter : S.b_2<ListReviewsQuery.PageInfo2> {
  /**
   * Index 0 is hasNextPage and 1 is endCursor, matching the branches in b.
   */
  val RESPONSE_NAMES: List<String> = listOf("hasNextPage", "endCursor")

  override fun b(reader: W.f, customScalarAdapters: S.q_2):
      ListReviewsQuery.PageInfo2 {
    var hasNextPage: Boolean? = null
    var endCursor: String? = null
    while (true) {
      when (reader.b1(RESPONSE_NAMES)) {
        0 -> hasNextPage = S.d_2.f.b(reader, customScalarAdapters)
        1 -> endCursor = S.d_2.i.b(reader, customScalarAdapters)
        else -> break
      }
    }
    // hasNextPage must be present or !! throws. endCursor is passed through even when null.
    return ListReviewsQuery.PageInfo2(
      hasNextPage = hasNextPage!!,
      endCursor = endCursor
    )
  }

  override fun a(
    writer: W.g,
    customScalarAdapters: S.q_2,
    `value`: ListReviewsQuery.PageInfo2,
  ) {
    writer.I0("hasNextPage")
    S.d_2.f.a(writer, customScalarAdapters, value.hasNextPage)
    writer.I0("endCursor")
    S.d_2.i.a(writer, customScalarAdapters, value.endCursor)
  }
}
