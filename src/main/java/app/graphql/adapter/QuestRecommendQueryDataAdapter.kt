/*
 * Reads and writes the top-level data of the quest-recommend query. It holds one required
 * questRecommend object, handled by QuestRecommendQueryQuestRecommendAdapter, which in turn reads
 * the list of quests.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.QuestRecommendQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj

object QuestRecommendQueryDataAdapter: Adapter<QuestRecommendQuery.Data2> {
    /**
     * Index 0 of this list is the only value the when below handles; any other result of
     * selectName ends the loop.
     */
    val RESPONSE_NAMES: List<String> = listOf(
        "questRecommend"
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): QuestRecommendQuery.Data2 {
        var questRecommend: QuestRecommendQuery.QuestRecommend? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() handles the begin and end of the nested object around
                // QuestRecommendQueryQuestRecommendAdapter.
                0 -> questRecommend = QuestRecommendQueryQuestRecommendAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A response without questRecommend leaves the variable null, and !! throws a
        // NullPointerException.
        return QuestRecommendQuery.Data2(questRecommend!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: QuestRecommendQuery.Data2
    ) {
        writer.name("questRecommend")
        // The nested object is written under the same name that fromJson reads.
        QuestRecommendQueryQuestRecommendAdapter.obj().toJson(writer, customScalarAdapters, value.questRecommend)
    }
}
