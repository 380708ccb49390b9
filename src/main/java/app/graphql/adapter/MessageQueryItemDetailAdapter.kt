/*
 * Converts MessageQuery.ItemDetail to and from JSON: four optional scalar fields plus an optional
 * list of receipt image strings. fromJson collects each field into a local by its index in
 * RESPONSE_NAMES and builds the value once the loop ends. toJson writes the same five names, in
 * list order, into an object the caller has already opened.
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
import app.apollo.MessageQuery

object MessageQueryItemDetailAdapter : Adapter<MessageQuery.ItemDetail> {
    /**
     * The indexes 0 to 4 in the when below follow this order, so adding a field means appending it
     * here and adding the matching branch.
     */
    val RESPONSE_NAMES = listOf("reason", "claim", "rejudgeDone", "checkResultId", "receiptImages")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MessageQuery.ItemDetail {
        var reason: String? = null
        var claim: String? = null
        var rejudgeDone: Boolean? = null
        var checkResultId: String? = null
        // Every local starts null and is passed on without a check, so any field missing from the
        // response simply yields null in ItemDetail.
        var receiptImages: List<String>? = null
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> reason = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> claim = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> rejudgeDone = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                3 -> checkResultId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // The list itself may be null, while each element goes through the non-null
                // StringAdapter; for example, ["a","b"] reads as listOf("a","b").
                4 -> receiptImages = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return MessageQuery.ItemDetail(
                reason = reason, 
                claim = claim, 
                rejudgeDone = rejudgeDone, 
                checkResultId = checkResultId, 
                receiptImages = receiptImages
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MessageQuery.ItemDetail) {
        writer.name("reason")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.reason)
        writer.name("claim")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.claim)
        writer.name("rejudgeDone")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.rejudgeDone)
        writer.name("checkResultId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.checkResultId)
        writer.name("receiptImages")
        StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.receiptImages)
    }
}
