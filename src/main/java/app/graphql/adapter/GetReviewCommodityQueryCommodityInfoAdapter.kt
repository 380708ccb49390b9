/*
 * Converts between JSON and GetReviewCommodityQuery.CommodityInfo. fromJson walks the fields of
 * the current object, matching each name to its index in RESPONSE_NAMES, and hands the value to a
 * scalar adapter or, for category and lastPurchasedItem, to their own adapters. toJson writes the
 * same eleven fields back in the same order. Neither method opens or closes the enclosing object
 * itself, so callers use this inside an object context, as obj() provides for the nested adapters
 * here.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.GetReviewCommodityQuery

object GetReviewCommodityQueryCommodityInfoAdapter : Adapter<GetReviewCommodityQuery.CommodityInfo> {
    /**
     * The position of each name is the index selectName returns, so this order must match the
     * branches in fromJson; reordering or inserting a name sends values into the wrong variables.
     */
    val RESPONSE_NAMES = listOf(
        "name",
        "makerName",
        "barcode",
        "averageScore",
        "universe",
        "commentNumber",
        "purchaseRank",
        "reviewRank",
        "category",
        "imageUrl",
        "lastPurchasedItem",
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetReviewCommodityQuery.CommodityInfo {
        // Every field starts as null so a field missing from the JSON can be told apart from one
        // that was read; a name that appears twice keeps the last value read.
        var name: String? = null
        var makerName: String? = null
        var barcode: String? = null
        var averageScore: Double? = null
        var universe: Int? = null
        var commentNumber: Int? = null
        var purchaseRank: Int? = null
        var reviewRank: Int? = null
        var category: GetReviewCommodityQuery.Category? = null
        var imageUrl: String? = null
        var lastPurchasedItem: GetReviewCommodityQuery.LastPurchasedItem? = null

        while (true) {
            // Any result outside 0..10 ends the loop, which is how reading stops once the object
            // has no more of the listed fields.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> makerName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> barcode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> averageScore = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                4 -> universe = IntAdapter.fromJson(reader, customScalarAdapters)
                5 -> commentNumber = IntAdapter.fromJson(reader, customScalarAdapters)
                6 -> purchaseRank = IntAdapter.fromJson(reader, customScalarAdapters)
                7 -> reviewRank = IntAdapter.fromJson(reader, customScalarAdapters)
                // obj() opens and closes the inner object around the nested adapter, and
                // nullable() turns a JSON null into null instead of handing it to that adapter.
                8 -> category =
                    GetReviewCommodityQueryCategoryAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                9 -> imageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                10 -> lastPurchasedItem =
                    GetReviewCommodityQueryLastPurchasedItemAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // name, universe, commentNumber, purchaseRank and reviewRank are required, so if any of
        // them never appeared, !! throws NullPointerException here; the other six may stay null.
        return GetReviewCommodityQuery.CommodityInfo(
            name = name!!,
            makerName = makerName,
            barcode = barcode,
            averageScore = averageScore,
            universe = universe!!,
            commentNumber = commentNumber!!,
            purchaseRank = purchaseRank!!,
            reviewRank = reviewRank!!,
            category = category,
            imageUrl = imageUrl,
            lastPurchasedItem = lastPurchasedItem
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetReviewCommodityQuery.CommodityInfo
    ) {
        // Each name is written just before its value, and all eleven fields are written in
        // RESPONSE_NAMES order; nullable fields that hold null are written as JSON null rather
        // than left out.
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("makerName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.makerName)
        writer.name("barcode")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.barcode)
        writer.name("averageScore")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.averageScore)
        writer.name("universe")
        IntAdapter.toJson(writer, customScalarAdapters, value.universe)
        writer.name("commentNumber")
        IntAdapter.toJson(writer, customScalarAdapters, value.commentNumber)
        writer.name("purchaseRank")
        IntAdapter.toJson(writer, customScalarAdapters, value.purchaseRank)
        writer.name("reviewRank")
        IntAdapter.toJson(writer, customScalarAdapters, value.reviewRank)
        writer.name("category")
        GetReviewCommodityQueryCategoryAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.category)
        writer.name("imageUrl")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
        writer.name("lastPurchasedItem")
        GetReviewCommodityQueryLastPurchasedItemAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.lastPurchasedItem)
    }
}
