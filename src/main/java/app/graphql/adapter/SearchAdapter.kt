package app.graphql.adapter

import app.apollo.SearchQuery

object SearchAdapter : S.b_2<SearchQuery.Data2> {
  val RESPONSE_NAMES = listOf("search")

  override fun b(reader: W.f, customScalarAdapters: S.q_2): SearchQuery.Data2 {
    var search: SearchQuery.Search? = null

    while (true) {
      when (reader.b1(RESPONSE_NAMES)) {
        0 -> search = S.d_2.d(ConnectionAdapter, false, 1, null).b(reader, customScalarAdapters)
        else -> break
      }
    }

    // If search never arrives, the !! throws NullPointerException instead of returning empty data.
    return SearchQuery.Data2(
      search = search!!
    )
  }

  override fun a(writer: W.g, customScalarAdapters: S.q_2, value: SearchQuery.Data2) {
    writer.I0("search")
    S.d_2.d(ConnectionAdapter, false, 1, null).a(writer, customScalarAdapters, value.search)
  }
}
