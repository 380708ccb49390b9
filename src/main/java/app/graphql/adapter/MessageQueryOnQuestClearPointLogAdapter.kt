/*
 * Handles the field that exists only on QuestClearPointLog nodes of MessageQuery: an optional list
 * of quest detail objects. MessageQueryNodeAdapter calls fromJson after rewinding the reader when
 * __typename matches. It also calls toJson, so questDetail is written into the node's own object
 * rather than a nested one.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.MessageQuery

object MessageQueryOnQuestClearPointLogAdapter : Adapter<MessageQuery.OnQuestClearPointLog> {
    val RESPONSE_NAMES = listOf("questDetail")
    /**
     * questDetail is an optional list with non-null elements. Unlike the other nested adapters
     * here, MessageQueryQuestDetailAdapter is wrapped with true rather than false.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MessageQuery.OnQuestClearPointLog {
        var questDetail: List<MessageQuery.QuestDetail>? = null
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Read the chain outward: each element is an object through obj(true), the array
                // goes through list, and a JSON null or absent key leaves questDetail null.
                0 -> questDetail = MessageQueryQuestDetailAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return MessageQuery.OnQuestClearPointLog(
                questDetail = questDetail
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MessageQuery.OnQuestClearPointLog) {
        writer.name("questDetail")
        MessageQueryQuestDetailAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.questDetail)
    }
}
