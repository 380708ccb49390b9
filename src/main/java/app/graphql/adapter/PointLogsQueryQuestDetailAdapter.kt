/*
 * Converts the questDetail object of a point log, whose shape depends on its __typename. fromJson
 * first reads the common fields. When the type is UserPurchaseItemPointLogDetail, it rewinds the
 * reader and parses the same object again with
 * PointLogsQueryOnUserPurchaseItemPointLogDetailAdapter to fill the fragment field. toJson mirrors
 * this: it writes the common fields, then appends the fragment's fields into the same object when
 * the fragment is set.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.PointLogsQuery

object PointLogsQueryQuestDetailAdapter: Adapter<PointLogsQuery.QuestDetail> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename", "reason", "claim", "rejudgeDone", "checkResultId")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PointLogsQuery.QuestDetail {
        var __typename: String? = null
        var reason: String? = null
        var claim: String? = null
        var rejudgeDone: Boolean? = null
        var checkResultId: String? = null
        var onUserPurchaseItemPointLogDetail: PointLogsQuery.OnUserPurchaseItemPointLogDetail? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> reason = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> claim = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> rejudgeDone = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                4 -> checkResultId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The typename is required even though every other common field is nullable. A response
        // without it fails here with IllegalStateException carrying this message, before any
        // fragment check.
        check(__typename != null) {
            "__typename was not found"
        }

        // possibleTypes names a single type, so this branch runs only when __typename is
        // "UserPurchaseItemPointLogDetail". For any other typename,
        // onUserPurchaseItemPointLogDetail stays null.
        if (possibleTypes("UserPurchaseItemPointLogDetail").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
            reader.rewind() // Re-read the object from the start for the fragment's fields
            // The fragment adapter is called without obj() because the reader is already inside
            // the rewound object. It reads the fragment's fields from the same key/value pairs the
            // loop above consumed.
            onUserPurchaseItemPointLogDetail = PointLogsQueryOnUserPurchaseItemPointLogDetailAdapter.fromJson(reader, customScalarAdapters)
        }
        return PointLogsQuery.QuestDetail(
            typename = __typename,
            reason = reason,
            claim = claim,
            rejudgeDone = rejudgeDone,
            checkResultId = checkResultId,
            onUserPurchaseItemPointLogDetail = onUserPurchaseItemPointLogDetail
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PointLogsQuery.QuestDetail) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        writer.name("reason")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.reason)
        writer.name("claim")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.claim)
        writer.name("rejudgeDone")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.rejudgeDone)
        writer.name("checkResultId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.checkResultId)
        // No key is written for the fragment itself. Its fields are emitted inline after
        // checkResultId, so the output carries them only when the fragment was parsed.
        if (value.onUserPurchaseItemPointLogDetail != null) {
            PointLogsQueryOnUserPurchaseItemPointLogDetailAdapter.toJson(writer, customScalarAdapters, value.onUserPurchaseItemPointLogDetail)
        }
    }
}
