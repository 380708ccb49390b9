/*
 * Converts the itemDetail object of the point-log query, made of five optional fields, to
 * PointLogsQuery.ItemDetail and back. fromJson stores each field in a nullable local when its name
 * comes up and builds the value once the loop ends. toJson writes all five in fieldNames order,
 * nulls included. An absent field stays null and never causes an error, because no field is
 * checked with !!.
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
import app.apollo.PointLogsQuery

object PointLogsQueryItemDetailAdapter : Adapter<PointLogsQuery.ItemDetail> {
    /**
     * Indices 0 to 4 in fromJson follow this order; changing the list means renumbering the branches.
     */
    val fieldNames = listOf(
            "reason",
            "claim",
            "rejudgeDone",
            "checkResultId",
            "receiptImages"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PointLogsQuery.ItemDetail {
        var reason: String? = null
        var claim: String? = null
        var rejudgeDone: Boolean? = null
        var checkResultId: String? = null
        var receiptImages: List<String?>? = null

        // selectName returns the position in fieldNames of the next recognised name. Any other
        // result breaks the loop, after which the collected locals are used as they are.
        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> reason = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> claim = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // rejudgeDone has three states: true, false, or null when the response gives null
                // or omits the field.
                2 -> rejudgeDone = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                3 -> checkResultId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // The same composed adapter chain is used in toJson, so reading and writing
                // receiptImages must change together.
                4 -> receiptImages = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return PointLogsQuery.ItemDetail(reason, claim, rejudgeDone, checkResultId, receiptImages)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PointLogsQuery.ItemDetail) {
        writer.name("reason")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.reason)

        writer.name("claim")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.claim)

        writer.name("rejudgeDone")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.rejudgeDone)

        writer.name("checkResultId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.checkResultId)

        writer.name("receiptImages")
        // A null receiptImages is written as a JSON null; otherwise it is written as an array in
        // which null elements become JSON nulls.
        NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.receiptImages)
    }
}
