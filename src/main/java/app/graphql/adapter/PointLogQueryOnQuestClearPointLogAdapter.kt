/*
 * Converts JSON to PointLogQuery.OnQuestClearPointLog and back. Its only field, questDetail, is an
 * optional list whose entries go through PointLogQueryQuestDetailAdapter.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.PointLogQuery

object PointLogQueryOnQuestClearPointLogAdapter : Adapter<PointLogQuery.OnQuestClearPointLog> {
    val RESPONSE_NAMES = listOf("questDetail")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PointLogQuery.OnQuestClearPointLog {
        var questDetail: List<PointLogQuery.QuestDetail>? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    // Each entry is read by obj(true), ObjectAdapter's buffered mode. The list as
                    // a whole may be null, but a null entry is not accepted, because there is no
                    // nullable() inside list().
                    questDetail =
                        PointLogQueryQuestDetailAdapter.obj(true).list().nullable()
                            .fromJson(reader, customScalarAdapters)
                }
                else -> break@loop
            }
        }
        // Without a questDetail key, the result simply holds null.
        return PointLogQuery.OnQuestClearPointLog(
            questDetail = questDetail
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PointLogQuery.OnQuestClearPointLog,
    ) {
        writer.name("questDetail")
        // Writing uses the same adapter chain as reading, flag included.
        PointLogQueryQuestDetailAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.questDetail)
    }
}
