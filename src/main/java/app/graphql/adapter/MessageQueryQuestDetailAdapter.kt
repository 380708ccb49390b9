/*
 * Parses a questDetail object of the message query, where __typename decides whether a fragment
 * view is also filled. fromJson first collects the five plain fields and insists on __typename.
 * For the UserPurchaseItemPointLogDetail type alone, it then rewinds the reader and lets
 * MessageQueryOnUserPurchaseItemPointLogDetailAdapter read the same object again. toJson writes
 * the plain fields and then lets that adapter add its fields to the same object.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.MessageQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes

object MessageQueryQuestDetailAdapter : Adapter<MessageQuery.QuestDetail> {
    /**
     * Each name's index here is what selectName returns, matching when branches 0 to 4, with
     * __typename at index 0.
     */
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
        "reason",
        "claim",
        "rejudgeDone",
        "checkResultId"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MessageQuery.QuestDetail {
        var typename : String? = null
        var reason : String? = null
        var claim : String? = null
        var rejudgeDone : Boolean? = null
        var checkResultId : String? = null

        // This is filled only by the type check after the loop, never by a field branch.
        var onUserPurchaseItemPointLogDetail: MessageQuery.OnUserPurchaseItemPointLogDetail? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> reason = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> claim = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> rejudgeDone = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                4 -> checkResultId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // __typename is the one required field, because the fragment choice depends on it; without
        // it no model is built.
        if (typename == null) {
            throw IllegalStateException("__typename was not found")
        }

        // When the concrete type matches, read the same object again for the fragment's fields
        if (possibleTypes("UserPurchaseItemPointLogDetail").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
            // The field loop has already read to the end of the object, so rewind goes back to its
            // start. A typename of UserPurchaseItemPointLogDetail reaches this line, while any
            // other typename skips it and leaves the fragment null.
            reader.rewind()
            // The adapter is called without obj because the reader is already inside the object.
            onUserPurchaseItemPointLogDetail = MessageQueryOnUserPurchaseItemPointLogDetailAdapter.fromJson(reader, customScalarAdapters)
        }

        return MessageQuery.QuestDetail(
            typename,
            reason,
            claim,
            rejudgeDone,
            checkResultId,
            onUserPurchaseItemPointLogDetail
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: MessageQuery.QuestDetail
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("reason")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.reason)
        writer.name("claim")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.claim)
        writer.name("rejudgeDone")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.rejudgeDone)
        writer.name("checkResultId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.checkResultId)

        // The fragment adapter writes no name of its own, so its fields join this JSON object
        // after checkResultId. A null fragment adds nothing.
        if (value.onUserPurchaseItemPointLogDetail != null) {
            MessageQueryOnUserPurchaseItemPointLogDetailAdapter.toJson(
                writer, customScalarAdapters, value.onUserPurchaseItemPointLogDetail
            )
        }
    }
}
