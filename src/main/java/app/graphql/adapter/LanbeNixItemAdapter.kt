/*
 * Reads and writes one ranked purchase entry of the summary ranking query as a PurchaseNode. It
 * uses the same six keys and types as LanbeNixAdapter, except that image is a PurchaseImage
 * handled by GetSummaryRankingQueryPurchaseImageAdapter. fromJson must be called with the reader
 * inside the entry's object, and it returns when selectName no longer yields a listed index.
 * toJson writes all six keys in FIELD_NAMES order and uses explicit JSON null for empty optional
 * values, so its output always carries every key.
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
import app.apollo.GetSummaryRankingQuery.PurchaseImage
import app.apollo.GetSummaryRankingQuery.PurchaseNode
import java.io.IOException

object LanbeNixItemAdapter : Adapter<PurchaseNode> {
  /**
   * Reader branches follow this order. The list matches LanbeNixAdapter's, which differs
   * only in using GetSummaryRankingQueryReviewImageAdapter and ReviewNode.
   */
  val FIELD_NAMES = listOf("commodityId", "commodityName", "makerName", "rank", "averageScore", "image")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PurchaseNode {
    var commodityId: Int? = null
    var commodityName: String? = null
    var makerName: String? = null
    // rank alone is required: it goes through IntAdapter and the !! in the constructor call, while
    // the other five locals may remain null.
    var rank: Int? = null
    var averageScore: Double? = null
    var image: PurchaseImage? = null
    loop@ while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> commodityId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        1 -> commodityName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> makerName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> rank = IntAdapter.fromJson(reader, customScalarAdapters)
        4 -> averageScore = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        // image may be absent or null. Its inner fields go through GetSummaryRankingQueryPurchaseImageAdapter, and the writer
        // builds the same chain.
        5 -> image = GetSummaryRankingQueryPurchaseImageAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // For input {"rank": 3, "image": null}, the result has rank 3 and every other property null.
    // Without a rank key, the !! throws a NullPointerException.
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
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PurchaseNode) {
    writer.name("commodityId")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.commodityId)
    writer.name("commodityName")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.commodityName)
    writer.name("makerName")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.makerName)
    writer.name("rank")
    // A PurchaseNode always has a non-null rank, so it is written with the plain IntAdapter rather
    // than a nullable wrapper.
    IntAdapter.toJson(writer, customScalarAdapters, value.rank)
    writer.name("averageScore")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.averageScore)
    writer.name("image")
    GetSummaryRankingQueryPurchaseImageAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.image)
  }
}
