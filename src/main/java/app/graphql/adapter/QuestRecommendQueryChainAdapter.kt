/*
 * Maps QuestRecommendQuery.Chain to and from JSON: the Strings id and name, the Boolean
 * shopIncluded and a list of shops, all required. Each shop is a nested object that
 * QuestRecommendQueryShopAdapter handles through obj(false), and list() wraps that adapter for the
 * JSON array.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.QuestRecommendQuery

object QuestRecommendQueryChainAdapter : Adapter<QuestRecommendQuery.Chain> {
  val RESPONSE_NAMES = listOf("id", "name", "shopIncluded", "shops")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): QuestRecommendQuery.Chain {
    var _id: String? = null
    var _name: String? = null
    var _shopIncluded: Boolean? = null
    // Each local starts null and becomes non-null only when its field is read, which is how
    // missing fields are detected below.
    var _shops: List<QuestRecommendQuery.Shop2>? = null
    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        // selectName matches by name, so the JSON may list these four fields in any order.
        0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _shopIncluded = BooleanAdapter.fromJson(reader, customScalarAdapters)
        // Branch 3 parses shops, sending each entry through QuestRecommendQueryShopAdapter.
        3 -> _shops = QuestRecommendQueryShopAdapter.obj(false).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // All four values are required: a chain object without shops, for example, leaves _shops null
    // and !! throws NullPointerException. An empty array is allowed and gives an empty shops list.
    return QuestRecommendQuery.Chain(
      id = _id!!,
      name = _name!!,
      shopIncluded = _shopIncluded!!,
      shops = _shops!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: QuestRecommendQuery.Chain) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)

    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)

    writer.name("shopIncluded")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.shopIncluded)

    writer.name("shops")
    // Writing uses the same obj(false).list() chain as reading, with no nullable(), so shops is
    // always written as an array.
    QuestRecommendQueryShopAdapter.obj(false).list().toJson(writer, customScalarAdapters, value.shops)
  }
}
