package app.graphql.adapter

import app.apollo.QuestRecommendQuery

object ShopAdapter : S.b_2<QuestRecommendQuery.Chain> {
  val RESPONSE_NAMES = listOf("id", "name", "shopIncluded", "shops")

  override fun b(reader: W.f, customScalarAdapters: S.q_2): QuestRecommendQuery.Chain {
    var _id: String? = null
    var _name: String? = null
    var _shopIncluded: Boolean? = null
    // shops is non-null both as a list and per entry.
    var _shops: List<QuestRecommendQuery.NameInput>? = null
    while(true) {
      when(reader.b1(RESPONSE_NAMES)) {
        0 -> _id = S.d_2.a.b(reader, customScalarAdapters)
        1 -> _name = S.d_2.a.b(reader, customScalarAdapters)
        2 -> _shopIncluded = S.d_2.f.b(reader, customScalarAdapters)
        // Branch 3 parses shops, sending each entry through NameInputAdapter.
        3 -> _shops = S.d_2.a(S.d_2.d(NameInputAdapter, false)).b(reader, customScalarAdapters)
        else -> break
      }
    }
    // id, name, shopIncluded and shops are all required, and a missing one throws
    // NullPointerException.
    return QuestRecommendQuery.Chain(
      id = _id!!,
      name = _name!!,
      shopIncluded = _shopIncluded!!,
      shops = _shops!!
    )
  }

  override fun a(writer: W.g, customScalarAdapters: S.q_2, value: QuestRecommendQuery.Chain) {
    writer.I0("id")
    S.d_2.a.a(writer, customScalarAdapters, value.id)

    writer.I0("name")
    S.d_2.a.a(writer, customScalarAdapters, value.name)

    writer.I0("shopIncluded")
    S.d_2.f.a(writer, customScalarAdapters, value.shopIncluded)

    writer.I0("shops")
    // Fields are written in RESPONSE_NAMES order: id, name, shopIncluded, shops.
    S.d_2.a(S.d_2.d(NameInputAdapter, false)).a(writer, customScalarAdapters, value.shops)
  }
}
