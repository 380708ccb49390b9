/*
 * Converts one ranked commodity entry between JSON and ListPurchaseRankingsQuery.CommodityNode.
 * Only rank is required; commodityId, commodityName, makerName and averageScore use nullable
 * scalar adapters, and image goes to ListPurchaseRankingsQueryImageAdapter wrapped in obj() and
 * nullable(). fromJson collects fields in whatever order their keys arrive and builds the node
 * once the loop ends. toJson writes the same six keys in RESPONSE_NAMES order.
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
import app.apollo.ListPurchaseRankingsQuery

object ListPurchaseRankingsQueryCommodityNodeAdapter: Adapter<ListPurchaseRankingsQuery.CommodityNode> {
    /**
     * Each name's position is the index selectName returns, so the when branches 0 to 5 depend on
     * this exact order. Reordering the list without the branches would store values in the wrong
     * fields.
     */
    private val RESPONSE_NAMES: List<String> = listOf("commodityId", "commodityName", "makerName", "rank", "averageScore", "image")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListPurchaseRankingsQuery.CommodityNode {
        var commodityId: Int? = null
        var commodityName: String? = null
        var makerName: String? = null
        var rank: Int? = null
        var averageScore: Double? = null
        var image: ListPurchaseRankingsQuery.Image? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> commodityId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                1 -> commodityName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> makerName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // rank uses the non-null IntAdapter, unlike the other scalars, which matches the
                // !! applied to it when the node is built.
                3 -> rank = IntAdapter.fromJson(reader, customScalarAdapters)
                4 -> averageScore = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                // image may be null, but a present image object is parsed by ListPurchaseRankingsQueryImageAdapter, whose
                // url may itself be null.
                5 -> image = ListPurchaseRankingsQueryImageAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing rank key leaves rank null, and the !! throws NullPointerException. Every other
        // absent key simply becomes null: {"rank":3} gives a node with rank 3 and all other fields
        // null.
        return ListPurchaseRankingsQuery.CommodityNode(
            commodityId = commodityId,
            commodityName = commodityName,
            makerName = makerName,
            rank = rank!!,
            averageScore = averageScore,
            image = image
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListPurchaseRankingsQuery.CommodityNode) {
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
        ListPurchaseRankingsQueryImageAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.image)
    }
}
