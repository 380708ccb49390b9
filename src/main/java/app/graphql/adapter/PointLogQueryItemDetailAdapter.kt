/*
 * Converts the ItemDetail of a point log entry between JSON and PointLogQuery.ItemDetail. Every
 * field is optional: reason, claim and checkResultId are strings, rejudgeDone is a boolean, and
 * receiptImages is a list of strings. fromJson stores each value as its name comes up and builds
 * the result when the object runs out of listed names. toJson writes all five keys in the same
 * order, with nulls kept.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.PointLogQuery

object PointLogQueryItemDetailAdapter : Adapter<PointLogQuery.ItemDetail> {
    val RESPONSE_NAMES = listOf("reason", "claim", "rejudgeDone", "checkResultId", "receiptImages")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PointLogQuery.ItemDetail {
        var reason: String? = null
        var claim: String? = null
        var rejudgeDone: Boolean? = null
        var checkResultId: String? = null
        var receiptImages: List<String>? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> reason = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> claim = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // rejudgeDone has three states: true, false, or null when the key is absent or set
                // to null.
                2 -> rejudgeDone = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                3 -> checkResultId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // A null entry inside the list, as in ["a", null], makes StringAdapter throw, so
                // the whole ItemDetail read fails.
                4 -> {
                    // Only the list itself may be null. Its entries are read with the non-nullable
                    // StringAdapter, unlike the nullable items of nodes in GetSummaryRankingQueryPurchaseRankingsAdapter.
                    receiptImages =
                        StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                }
                else -> break@loop
            }
        }
        // No !! appears, so {} builds an ItemDetail whose five fields are all null.
        return PointLogQuery.ItemDetail(
            reason = reason,
            claim = claim,
            rejudgeDone = rejudgeDone,
            checkResultId = checkResultId,
            receiptImages = receiptImages
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PointLogQuery.ItemDetail) {
        writer.name("reason")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.reason)
        writer.name("claim")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.claim)
        writer.name("rejudgeDone")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.rejudgeDone)
        writer.name("checkResultId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.checkResultId)
        writer.name("receiptImages")
        // Writing mirrors reading: a null list is written as JSON null, and each entry as a
        // string.
        StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.receiptImages)
    }
}
