package app.graphql.adapter

import app.apollo.ListReviewsQuery
import java.io.IOException

object ConnectionInputAdapter : S.b_2<ListReviewsQuery> {

  /**
   * Reading always throws IllegalStateException; only writing is supported.
   */
  override fun b(reader: W.f, customScalarAdapters: S.q_2): ListReviewsQuery =
      throw IllegalStateException("Input type used in output position")

  @Throws(IOException::class)
  override fun a(writer: W.g, customScalarAdapters: S.q_2, value: ListReviewsQuery) {
    writer.I0("commodityId")
    S.d_2.a.a(writer, customScalarAdapters, value.commodityId)
    // startCursor is written only when it is an S.F_2.c_2; otherwise the key is omitted.
    if (value.startCursor is S.F_2.c_2) {
      writer.I0("startCursor")
      S.d_2.e(S.d_2.i).a(writer, customScalarAdapters, value.startCursor)
    }
  }
}
