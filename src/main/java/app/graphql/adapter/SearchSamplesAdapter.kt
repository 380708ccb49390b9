package app.graphql.adapter

import app.apollo.RecommendedKeywordsQuery

object SearchSamplesAdapter : S.b_2<RecommendedKeywordsQuery.Data2> {
  val RESPONSE_NAMES = listOf("searchSamples")

  override fun b(reader: W.f, customScalarAdapters: S.q_2): RecommendedKeywordsQuery.Data2 {
    var _searchSamples: RecommendedKeywordsQuery.SearchSamples? = null
    while(true) {
      when(reader.b1(RESPONSE_NAMES)) {
        // A repeated "searchSamples" key overwrites the earlier value, so the last one wins.
        0 -> _searchSamples = S.d_2.d(SearchResultNodesAdapter, false).b(reader, customScalarAdapters)
        else -> break
      }
    }
    // searchSamples is required, and its absence throws NullPointerException.
    return RecommendedKeywordsQuery.Data2(
      searchSamples = _searchSamples!!
    )
  }

  override fun a(writer: W.g, customScalarAdapters: S.q_2, value: RecommendedKeywordsQuery.Data2) {
    writer.I0("searchSamples")
    S.d_2.d(SearchResultNodesAdapter, false).a(writer, customScalarAdapters, value.searchSamples)
  }
}
