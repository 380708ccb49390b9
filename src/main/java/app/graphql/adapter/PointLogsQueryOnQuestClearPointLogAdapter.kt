/*
 * Converts the quest-clear fragment of a point-log node, whose only field, questDetail, is an
 * optional list of quest-detail objects handled by PointLogsQueryQuestDetailAdapter. The element
 * adapter is wrapped with obj(true), the buffered form. Each element object is therefore read in
 * full first, so the inner adapter gets a reader that holds the whole element and can be rewound.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.PointLogsQuery

object PointLogsQueryOnQuestClearPointLogAdapter : Adapter<PointLogsQuery.OnQuestClearPointLog> {
    val fieldNames = listOf(
            "questDetail"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PointLogsQuery.OnQuestClearPointLog {
        var questDetail: List<PointLogsQuery.QuestDetail?>? = null

        while (true) {
            when (reader.selectName(fieldNames)) {
                // Each element is read by PointLogsQueryQuestDetailAdapter; toJson must use the same adapter
                // chain to stay symmetric.
                0 -> questDetail = PointLogsQueryQuestDetailAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing or null questDetail is stored as null; this adapter adds no check of its own.
        return PointLogsQuery.OnQuestClearPointLog(questDetail)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PointLogsQuery.OnQuestClearPointLog) {
        writer.name("questDetail")
        PointLogsQueryQuestDetailAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.questDetail)
    }
}
