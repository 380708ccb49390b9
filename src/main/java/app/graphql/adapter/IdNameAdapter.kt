package app.graphql.adapter

import app.apollo.GetReviewCommodityQuery

object IdNameAdapter : S.b_2<GetReviewCommodityQuery.Category> {
  /**
   * Indexes 0 and 1 in the read loop select id and name, in this order.
   */
  val RESPONSE_NAMES = listOf("id", "name")

  override fun b(reader: W.f, customScalarAdapters: S.q_2): GetReviewCommodityQuery.Category {
    var id: String? = null
    var name: String? = null

    while (true) {
      when (reader.b1(RESPONSE_NAMES)) {
        0 -> id = S.d_2.a.b(reader, customScalarAdapters)
        1 -> name = S.d_2.i.b(reader, customScalarAdapters)
        else -> break
      }
    }

    // Only id is required; a category without a name still reads, while a missing id throws
    // NullPointerException.
    return GetReviewCommodityQuery.Category(
      id = id!!,
      name = name
    )
  }

  override fun a(writer: W.g, customScalarAdapters: S.q_2, value: GetReviewCommodityQuery.Category) {
    writer.I0("id")
    S.d_2.a.a(writer, customScalarAdapters, value.id)
    writer.I0("name")
    S.d_2.i.a(writer, customScalarAdapters, value.name)
  }
}
