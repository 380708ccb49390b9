/*
 * Reads and writes the questRecommend object, whose one optional field, quests, is a list of quest
 * objects parsed by QuestRecommendQueryQuestAdapter.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.QuestRecommendQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object QuestRecommendQueryQuestRecommendAdapter : Adapter<QuestRecommendQuery.QuestRecommend> {
    val RESPONSE_NAMES: List<String> = listOf(
        "quests"
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): QuestRecommendQuery.QuestRecommend {
        var quests: List<QuestRecommendQuery.Quest>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // nullable handles a JSON null for the whole array. list then reads each element,
                // with obj entering and leaving every quest object.
                0 -> quests = QuestRecommendQueryQuestAdapter.obj().list().nullable()
                    .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // quests is passed on as it is, so an absent or null array gives a QuestRecommend with
        // null quests rather than an error.
        return QuestRecommendQuery.QuestRecommend(
            quests
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: QuestRecommendQuery.QuestRecommend
    ) {
        writer.name("quests")
        // This mirrors the read chain and writes null for a null quests list.
        QuestRecommendQueryQuestAdapter
            .obj().list().nullable()
            .toJson(writer, customScalarAdapters, value.quests)
    }
}
