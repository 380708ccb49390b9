package app.graphql.adapter

import app.apollo.GetSummaryRankingQuery.ReviewPageInfo
import java.io.IOException

object PageInfoAdapter2 : S.b_2<ReviewPageInfo> {
  val FIELD_NAMES = listOf("hasNextPage")

  @Throws(IOException::class)
  override fun b(reader: W.f, customScalarAdapters: S.q_2): ReviewPageInfo {
    // Stays null unless hasNextPage is read, in which case the !! below throws.
    var hasNextPage: Boolean? = null
    loop@ while (true) {
      // Only branch 0 is known; any other result ends the loop.
      when (reader.b1(FIELD_NAMES)) {
        0 -> hasNextPage = S.d_2.f.b(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    return ReviewPageInfo(
        hasNextPage = hasNextPage!!
    )
  }

  @Throws(IOException::class)
  override fun a(writer: W.g, customScalarAdapters: S.q_2, value: ReviewPageInfo) {
    writer.I0("hasNextPage")
    S.d_2.f.a(writer, customScalarAdapters, value.hasNextPage)
  }
}
