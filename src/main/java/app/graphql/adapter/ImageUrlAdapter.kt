package app.graphql.adapter

import app.apollo.GetSummaryRankingQuery.PurchaseImage
import java.io.IOException

object ImageUrlAdapter : S.b_2<PurchaseImage> {
  val FIELD_NAMES = listOf("url")

  @Throws(IOException::class)
  override fun b(reader: W.f, customScalarAdapters: S.q_2): PurchaseImage {
    var url: String? = null
    loop@ while (true) {
      // Branch 0 is FIELD_NAMES[0]. Any other result ends the loop, and url stays null if it never
      // appeared.
      when (reader.b1(FIELD_NAMES)) {
        0 -> url = S.d_2.i.b(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    return PurchaseImage(
        url = url
    )
  }

  @Throws(IOException::class)
  override fun a(writer: W.g, customScalarAdapters: S.q_2, value: PurchaseImage) {
    writer.I0("url")
    S.d_2.i.a(writer, customScalarAdapters, value.url)
  }
}
