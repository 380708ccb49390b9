package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.QuestRecommendStatusQuery

/** Reads and writes the required `questRecommendStatus` field of [QuestRecommendStatusQuery.Data2]. */
internal object QuestRecommendStatusQueryDataAdapter : Adapter<QuestRecommendStatusQuery.Data2> {
    /**
     * Positions in this list must line up with the numbered branches in fromJson.
     */
    private val RESPONSE_NAMES = listOf("questRecommendStatus")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): QuestRecommendStatusQuery.Data2 {
        var questRecommendStatus: QuestRecommendStatusQuery.QuestRecommendStatus? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> questRecommendStatus = QuestRecommendStatusQueryQuestRecommendStatusAdapter.obj(false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A response without questRecommendStatus makes `!!` throw NullPointerException here.
        return QuestRecommendStatusQuery.Data2(
            questRecommendStatus = questRecommendStatus!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: QuestRecommendStatusQuery.Data2) {
        writer.name("questRecommendStatus")
        // Keep this adapter chain identical to the one used for reading in fromJson.
        QuestRecommendStatusQueryQuestRecommendStatusAdapter.obj(false).toJson(writer, customScalarAdapters, value.questRecommendStatus)
    }
}
