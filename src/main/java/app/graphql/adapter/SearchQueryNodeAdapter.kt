/*
 * Converts one search result node of SearchQuery between JSON and SearchQuery.Node. fromJson keeps
 * a nullable local for each field, fills it when selectName matches that field's position in
 * RESPONSE_NAMES, and builds the node once the loop ends; toJson writes the nine names back in
 * list order. Five fields are required, and four optional strings may be missing or null. Like the
 * other field adapters, it writes no object braces and leaves that to an obj() wrapper.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.SearchQuery

object SearchQueryNodeAdapter : Adapter<SearchQuery.Node> {
  /**
   * Each position must match the when branch that reads it with the right type. For example,
   * position 7, reviewScore, is read with DoubleAdapter, so moving names here breaks the typed
   * mapping.
   */
  val RESPONSE_NAMES = listOf("commodityId", "imageUrl", "lv3name", "lv4name", "makerName", "name", "reviewCount", "reviewScore", "purchaseCount")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchQuery.Node {
    var commodityId: String? = null
    var imageUrl: String? = null
    var lv3name: String? = null
    var lv4name: String? = null
    var makerName: String? = null
    var name: String? = null
    var reviewCount: Int? = null
    var reviewScore: Double? = null
    var purchaseCount: Int? = null

    // The order of arrival does not matter, since the branches assign by index, and the loop exits
    // on any result the when does not list.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> commodityId = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> imageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> lv3name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> lv4name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> makerName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        6 -> reviewCount = IntAdapter.fromJson(reader, customScalarAdapters)
        7 -> reviewScore = DoubleAdapter.fromJson(reader, customScalarAdapters)
        8 -> purchaseCount = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The required fields are commodityId, name, reviewCount, reviewScore and purchaseCount; each
    // throws NullPointerException through !! if it was never read. imageUrl, lv3name, lv4name and
    // makerName pass through as null.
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

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchQuery.Node) {
    writer.name("commodityId")
    StringAdapter.toJson(writer, customScalarAdapters, value.commodityId)
    writer.name("imageUrl")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
    writer.name("lv3name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.lv3name)
    writer.name("lv4name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.lv4name)
    writer.name("makerName")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.makerName)
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("reviewCount")
    IntAdapter.toJson(writer, customScalarAdapters, value.reviewCount)
    writer.name("reviewScore")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.reviewScore)
    writer.name("purchaseCount")
    IntAdapter.toJson(writer, customScalarAdapters, value.purchaseCount)
  }
}
