package app.graphql.adapter

import app.apollo.GetSummaryRankingQuery

object UrlAdapter2 : S.b_2<GetSummaryRankingQuery.ReviewImage2> {
  val RESPONSE_NAMES: List<String> = listOf("url")

  override fun b(reader: W.f, customScalarAdapters: S.q_2):
      GetSummaryRankingQuery.ReviewImage2 {
    var url: String? = null
    while (true) {
      when (reader.b1(RESPONSE_NAMES)) {
        0 -> url = S.d_2.i.b(reader, customScalarAdapters)
        else -> break
      }
    }
    // url has no !!, so a response without it still yields a ReviewImage2 whose url is null.
    return GetSummaryRankingQuery.ReviewImage2(
      url = url
    )
  }

  override fun a(
    writer: W.g,
    customScalarAdapters: S.q_2,
    `value`: GetSummaryRankingQuery.ReviewImage2,
  ) {
    // url is passed to the writer even when it is null.
    writer.I0("url")
    S.d_2.i.a(writer, customScalarAdapters, value.url)
  }
}
