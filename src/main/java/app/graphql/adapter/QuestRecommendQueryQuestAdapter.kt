/*
 * Converts one quest object of the quest-recommend query, with all four fields required, between
 * JSON and QuestRecommendQuery.Quest. Scalars go through StringAdapter and the URL list through
 * its list wrapper. Each chain object goes through QuestRecommendQueryChainAdapter inside obj and
 * list.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.QuestRecommendQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object QuestRecommendQueryQuestAdapter : Adapter<QuestRecommendQuery.Quest> {
    /**
     * A name's position in this list is the index selectName returns, so thumbnailUrls gives 2 and
     * chains gives 3.
     */
    val RESPONSE_NAMES: List<String> = listOf(
        "id",
        "title",
        "thumbnailUrls",
        "chains"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): QuestRecommendQuery.Quest {
        var id: String? = null
        var title: String? = null
        var thumbnailUrls: List<String>? = null
        var chains: List<QuestRecommendQuery.Chain>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                // There is no nullable wrapper, so the array and its strings are read as non-null
                // values.
                2 -> thumbnailUrls = StringAdapter.list().fromJson(reader, customScalarAdapters)
                3 -> chains =
                    QuestRecommendQueryChainAdapter.obj().list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // All four fields are required. If any name is missing from the object, its variable stays
        // null and the matching !! throws, so no partial Quest is built.
        return QuestRecommendQuery.Quest(
            id!!,
            title!!,
            thumbnailUrls!!,
            chains!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: QuestRecommendQuery.Quest
    ) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("thumbnailUrls")
        StringAdapter.list().toJson(writer, customScalarAdapters, value.thumbnailUrls)
        writer.name("chains")
        // Each chain is written as its own nested object inside the chains array.
        QuestRecommendQueryChainAdapter.obj().list()
            .toJson(writer, customScalarAdapters, value.chains)
    }
}
