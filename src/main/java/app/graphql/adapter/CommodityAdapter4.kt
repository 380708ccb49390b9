package app.graphql.adapter

import app.apollo.SearchQuery

object CommodityAdapter4 : S.b_2<SearchQuery.Node> {
  /**
   * Nine names map to branch numbers 0 to 8 in this order; adding a field means extending both
   * this list and the when.
   */
  val RESPONSE_NAMES = listOf("commodityId", "imageUrl", "lv3name", "lv4name", "makerName", "name", "reviewCount", "reviewScore", "purchaseCount")

  override fun b(reader: W.f, customScalarAdapters: S.q_2): SearchQuery.Node {
    var commodityId: String? = null
    var imageUrl: String? = null
    var lv3name: String? = null
    var lv4name: String? = null
    var makerName: String? = null
    var name: String? = null
    var reviewCount: Int? = null
    var reviewScore: Double? = null
    var purchaseCount: Int? = null

    while (true) {
      when (reader.b1(RESPONSE_NAMES)) {
        0 -> commodityId = S.d_2.a.b(reader, customScalarAdapters)
        1 -> imageUrl = S.d_2.i.b(reader, customScalarAdapters)
        2 -> lv3name = S.d_2.i.b(reader, customScalarAdapters)
        3 -> lv4name = S.d_2.i.b(reader, customScalarAdapters)
        4 -> makerName = S.d_2.i.b(reader, customScalarAdapters)
        5 -> name = S.d_2.a.b(reader, customScalarAdapters)
        6 -> reviewCount = S.d_2.b.b(reader, customScalarAdapters)
        7 -> reviewScore = S.d_2.c.b(reader, customScalarAdapters)
        8 -> purchaseCount = S.d_2.b.b(reader, customScalarAdapters)
        else -> break
      }
    }

    // imageUrl, lv3name, lv4name and makerName may stay null; commodityId, name, reviewCount,
    // reviewScore and purchaseCount are required and throw NullPointerException when absent.
    return SearchQuery.Node(
      commodityId = commodityId!!,
      imageUrl = imageUrl,
      lv3name = lv3name,
      lv4name = lv4name,
      makerName = makerName,
      name = name!!,
      reviewCount = reviewCount!!,
      reviewScore = reviewScore!!,
      purchaseCount = purchaseCount!!
    )
  }

  /**
   * Write order matches RESPONSE_NAMES.
   */
  override fun a(writer: W.g, customScalarAdapters: S.q_2, value: SearchQuery.Node) {
    writer.I0("commodityId")
    S.d_2.a.a(writer, customScalarAdapters, value.commodityId)
    writer.I0("imageUrl")
    S.d_2.i.a(writer, customScalarAdapters, value.imageUrl)
    writer.I0("lv3name")
    S.d_2.i.a(writer, customScalarAdapters, value.lv3name)
    writer.I0("lv4name")
    S.d_2.i.a(writer, customScalarAdapters, value.lv4name)
    writer.I0("makerName")
    S.d_2.i.a(writer, customScalarAdapters, value.makerName)
    writer.I0("name")
    S.d_2.a.a(writer, customScalarAdapters, value.name)
    writer.I0("reviewCount")
    S.d_2.b.a(writer, customScalarAdapters, value.reviewCount)
    writer.I0("reviewScore")
    S.d_2.c.a(writer, customScalarAdapters, value.reviewScore)
    writer.I0("purchaseCount")
    S.d_2.b.a(writer, customScalarAdapters, value.purchaseCount)
  }
}
