/*
 * Converts one ranked commodity between JSON and ListReviewRankingsQuery.Node. fromJson collects
 * six fields into local variables in whatever order the names arrive, then builds the Node. toJson
 * writes all six names back in list order. The nested image object is handed to
 * ListReviewRankingsQueryImageAdapter, so changes to the image selection belong there.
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
import app.apollo.ListReviewRankingsQuery

/** Reads and writes a ranked commodity ([ListReviewRankingsQuery.Node]); only `rank` is required. */
internal object ListReviewRankingsQueryNodeAdapter : Adapter<ListReviewRankingsQuery.Node> {
    /**
     * Branch numbers in fromJson are positions in this list, for example rank is 3 and image is 5.
     * Inserting a name shifts every later branch.
     */
    private val RESPONSE_NAMES = listOf("commodityId", "commodityName", "makerName", "rank", "averageScore", "image")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListReviewRankingsQuery.Node {
        var commodityId: Int? = null
        var commodityName: String? = null
        var makerName: String? = null
        var rank: Int? = null
        var averageScore: Double? = null
        var image: ListReviewRankingsQuery.Image? = null
        // Each recognised name picks a branch by its position in RESPONSE_NAMES, and any other
        // result from selectName ends the loop.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> commodityId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                1 -> commodityName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> makerName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // rank is read with IntAdapter, not NullableIntAdapter like the other Int fields, and toJson must use
                // the same adapter.
                3 -> rank = IntAdapter.fromJson(reader, customScalarAdapters)
                4 -> averageScore = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                // The nullable wrapper sits outside obj, so a JSON null for image yields null
                // without reaching the image adapter, while an object is read through it.
                5 -> image = ListReviewRankingsQueryImageAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Only rank is forced with !!, so a node without rank throws NullPointerException here,
        // while every other missing field simply becomes null.
        return ListReviewRankingsQuery.Node(
            commodityId = commodityId,
            commodityName = commodityName,
            makerName = makerName,
            rank = rank!!,
            averageScore = averageScore,
            image = image,
        )
    }

    /**
     * Every field is written, nulls included, in the same order as RESPONSE_NAMES, which gives
     * output that fromJson can read back.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListReviewRankingsQuery.Node) {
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
        // This mirrors the read chain, so a null image is written as JSON null.
        ListReviewRankingsQueryImageAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.image)
    }
}
