package app.graphql.adapter

import app.apollo.GetSummaryRankingQuery.ReviewImage2
import app.apollo.GetSummaryRankingQuery.ReviewNode
import java.io.IOException

object LanbeNixAdapter : S.b_2<ReviewNode> {
  /**
   * Reader branches follow this order. The list matches LanbeNixAdapter's, which differs
   * only in the image adapter.
   */
  val FIELD_NAMES = listOf("commodityId", "commodityName", "makerName", "rank", "averageScore", "image")

  @Throws(IOException::class)
  override fun b(reader: W.f, customScalarAdapters: S.q_2): ReviewNode {
    var commodityId: Int? = null
    var commodityName: String? = null
    var makerName: String? = null
    var rank: Int? = null
    var averageScore: Double? = null
    var image: ReviewImage2? = null
    loop@ while (true) {
      when (reader.b1(FIELD_NAMES)) {
        0 -> commodityId = S.d_2.k.b(reader, customScalarAdapters)
        1 -> commodityName = S.d_2.i.b(reader, customScalarAdapters)
        2 -> makerName = S.d_2.i.b(reader, customScalarAdapters)
        3 -> rank = S.d_2.b.b(reader, customScalarAdapters)
        4 -> averageScore = S.d_2.j.b(reader, customScalarAdapters)
        // image may be absent or null. The writer builds the same adapter chain around UrlAdapter2
        // and must change with it.
        5 -> image = S.d_2.b(S.d_2.d(UrlAdapter2, false)).b(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // rank is the only required field, and !! throws if it is missing. The other fields pass
    // through as null.
    return ReviewNode(
        commodityId = commodityId,
        commodityName = commodityName,
        makerName = makerName,
        rank = rank!!,
        averageScore = averageScore,
        image = image
    )
  }

  @Throws(IOException::class)
  override fun a(writer: W.g, customScalarAdapters: S.q_2, value: ReviewNode) {
    writer.I0("commodityId")
    S.d_2.k.a(writer, customScalarAdapters, value.commodityId)
    writer.I0("commodityName")
    S.d_2.i.a(writer, customScalarAdapters, value.commodityName)
    writer.I0("makerName")
    S.d_2.i.a(writer, customScalarAdapters, value.makerName)
    writer.I0("rank")
    S.d_2.b.a(writer, customScalarAdapters, value.rank)
    writer.I0("averageScore")
    S.d_2.j.a(writer, customScalarAdapters, value.averageScore)
    writer.I0("image")
    S.d_2.b(S.d_2.d(UrlAdapter2, false)).a(writer, customScalarAdapters, value.image)
  }
}
