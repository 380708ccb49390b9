package app.graphql.adapter

import app.apollo.GetSummaryRankingQuery.PurchaseImage
import app.apollo.GetSummaryRankingQuery.PurchaseNode
import java.io.IOException

object LanbeNixItemAdapter : S.b_2<PurchaseNode> {
  /**
   * Reader branches follow this order. The list matches LanbeNixAdapter's, which differs
   * only in using UrlAdapter2 and ReviewNode.
   */
  val FIELD_NAMES = listOf("commodityId", "commodityName", "makerName", "rank", "averageScore", "image")

  @Throws(IOException::class)
  override fun b(reader: W.f, customScalarAdapters: S.q_2): PurchaseNode {
    var commodityId: Int? = null
    var commodityName: String? = null
    var makerName: String? = null
    var rank: Int? = null
    var averageScore: Double? = null
    var image: PurchaseImage? = null
    loop@ while (true) {
      when (reader.b1(FIELD_NAMES)) {
        0 -> commodityId = S.d_2.k.b(reader, customScalarAdapters)
        1 -> commodityName = S.d_2.i.b(reader, customScalarAdapters)
        2 -> makerName = S.d_2.i.b(reader, customScalarAdapters)
        3 -> rank = S.d_2.b.b(reader, customScalarAdapters)
        4 -> averageScore = S.d_2.j.b(reader, customScalarAdapters)
        // image may be absent or null. Its inner fields go through ImageUrlAdapter, and the writer
        // builds the same chain.
        5 -> image = S.d_2.b(S.d_2.d(ImageUrlAdapter, false)).b(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // Only rank is required, and !! throws NullPointerException if it is missing. The other five
    // stay null.
    return PurchaseNode(
        commodityId = commodityId,
        commodityName = commodityName,
        makerName = makerName,
        rank = rank!!,
        averageScore = averageScore,
        image = image
    )
  }

  @Throws(IOException::class)
  override fun a(writer: W.g, customScalarAdapters: S.q_2, value: PurchaseNode) {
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
    S.d_2.b(S.d_2.d(ImageUrlAdapter, false)).a(writer, customScalarAdapters, value.image)
  }
}
