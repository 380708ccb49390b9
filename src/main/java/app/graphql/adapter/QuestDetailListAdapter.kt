package app.graphql.adapter

import app.apollo.PointLogQuery
import apollo.api.Adapter
import apollo.api.Adapters
import apollo.api.CustomScalarAdapters
import json.JsonReader
import json.JsonWriter

object QuestDetailListAdapter : Adapter<PointLogQuery.OnQuestClearPointLog> {
    val RESPONSE_NAMES = listOf("questDetail")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PointLogQuery.OnQuestClearPointLog {
        var questDetail: List<PointLogQuery.ClaimRejudge?>? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    // The list may be null, but its items are not wrapped in nullable, unlike
                    // nodes in the connection adapters.
                    questDetail =
                        Adapters.nullable(Adapters.list(Adapters.obj(ClaimRejudgeAdapter, true)))
                            .fromJson(reader, customScalarAdapters)
                }
                else -> break@loop
            }
        }
        // questDetail is optional. An absent field yields a null list, not an empty one.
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
        // This uses the same true flag and wrapping as fromJson. Keep them in step.
        Adapters.nullable(
            Adapters.list(
                Adapters.obj(
                    ClaimRejudgeAdapter,
                    true
                )
            )
        ).toJson(writer, customScalarAdapters, value.questDetail)
    }
}
