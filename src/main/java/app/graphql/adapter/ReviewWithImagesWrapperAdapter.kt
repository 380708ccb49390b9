package app.graphql.adapter

import app.apollo.ListSummaryImagesQuery.CommodityInfo
import app.apollo.ListSummaryImagesQuery.ReviewWithImages
import java.io.IOException

object ReviewWithImagesWrapperAdapter : S.b_2<CommodityInfo> {
  val FIELD_NAMES = listOf("reviewWithImages")

  @Throws(IOException::class)
  override fun b(reader: W.f, customScalarAdapters: S.q_2): CommodityInfo {
    var reviewWithImages: ReviewWithImages? = null
    // The unlabeled break exits the while loop. Without a matching key, reviewWithImages stays
    // null, which the result accepts.
    while (true) {
      when (reader.b1(FIELD_NAMES)) {
        // The writer wraps SearchNodesAdapter the same way, so change both together.
        0 -> reviewWithImages = S.d_2.b(S.d_2.d(SearchNodesAdapter, false)).b(reader, customScalarAdapters)
        else -> break
      }
    }

    return CommodityInfo(
        reviewWithImages = reviewWithImages
    )
  }

  @Throws(IOException::class)
  override fun a(writer: W.g, customScalarAdapters: S.q_2, value: CommodityInfo) {
    writer.I0("reviewWithImages")
    S.d_2.b(S.d_2.d(SearchNodesAdapter, false)).a(writer, customScalarAdapters, value.reviewWithImages)
  }
}
