package app.graphql.adapter

import app.apollo.SearchQuery

object SearchPageInfoAdapter : S.b_2<SearchQuery.PageInfo2> {
  val RESPONSE_NAMES = listOf("hasNextPage", "endCursor")

  override fun b(reader: W.f, customScalarAdapters: S.q_2): SearchQuery.PageInfo2 {
    var hasNextPage: Boolean? = null
    var endCursor: String? = null

    while (true) {
      when (reader.b1(RESPONSE_NAMES)) {
        0 -> hasNextPage = S.d_2.f.b(reader, customScalarAdapters)
        1 -> endCursor = S.d_2.i.b(reader, customScalarAdapters)
        else -> break
      }
    }

    // Same shape as PageInfoAdapter6 but built for SearchQuery; endCursor may be null, while
    // hasNextPage is required and throws NullPointerException when absent.
    return SearchQuery.PageInfo2(
      hasNextPage = hasNextPage!!,
      endCursor = endCursor
    )
  }

  override fun a(writer: W.g, customScalarAdapters: S.q_2, value: SearchQuery.PageInfo2) {
    writer.I0("hasNextPage")
    S.d_2.f.a(writer, customScalarAdapters, value.hasNextPage)
    writer.I0("endCursor")
    S.d_2.i.a(writer, customScalarAdapters, value.endCursor)
  }
}
