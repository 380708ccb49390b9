/*
 * Reads and writes one ranked entry of the summary ranking query as a ReviewNode, made of five
 * scalar fields plus an optional image object that GetSummaryRankingQueryReviewImageAdapter
 * handles. fromJson expects the reader to be inside the entry's object already. It collects each
 * field into a local as selectName matches it and builds the node once the names run out. toJson
 * mirrors this with the same six keys in FIELD_NAMES order and writes explicit nulls for empty
 * optional values. Of all the fields, only rank is required.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.GetSummaryRankingQuery.ReviewImage2
import app.apollo.GetSummaryRankingQuery.ReviewNode
import java.io.IOException

object LanbeNixAdapter : Adapter<ReviewNode> {
  /**
   * Reader branches follow this order. The list matches LanbeNixAdapter's, which differs
   * only in the image adapter.
   */
  val FIELD_NAMES = listOf("commodityId", "commodityName", "makerName", "rank", "averageScore", "image")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReviewNode {
    // Every local starts null, so a key absent from the JSON can be told apart after the loop. All
    // of them except rank may stay null in the result.
    var commodityId: Int? = null
    var commodityName: String? = null
    var makerName: String? = null
    var rank: Int? = null
    var averageScore: Double? = null
    var image: ReviewImage2? = null
    loop@ while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> commodityId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        1 -> commodityName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> makerName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // rank uses the non-nullable IntAdapter, so an explicit JSON null here fails while reading
        // rather than at the !! below.
        3 -> rank = IntAdapter.fromJson(reader, customScalarAdapters)
        4 -> averageScore = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        // image may be absent or null. The writer builds the same adapter chain around GetSummaryRankingQueryReviewImageAdapter
        // and must change with it.
        5 -> image = GetSummaryRankingQueryReviewImageAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // The order of keys in the input does not matter. A repeated key keeps its last value, and a
    // missing rank throws a NullPointerException here.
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
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ReviewNode) {
    writer.name("commodityId")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.commodityId)
    writer.name("commodityName")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.commodityName)
    writer.name("makerName")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.makerName)
    writer.name("rank")
    IntAdapter.toJson(writer, customScalarAdapters, value.rank)
    writer.name("averageScore")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.averageScore)
    writer.name("image")
    GetSummaryRankingQueryReviewImageAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.image)
  }
}
