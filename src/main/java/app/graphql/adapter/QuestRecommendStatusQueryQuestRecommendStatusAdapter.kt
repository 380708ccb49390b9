package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.QuestRecommendStatusQuery
import format.DateFormats
import java.util.Date

/** Reads and writes [QuestRecommendStatusQuery.QuestRecommendStatus]; `lastModified` uses the registered date scalar adapter. */
internal object QuestRecommendStatusQueryQuestRecommendStatusAdapter : Adapter<QuestRecommendStatusQuery.QuestRecommendStatus> {
    /**
     * recommendation is index 0 and lastModified is index 1, matching the branches in fromJson.
     */
    private val RESPONSE_NAMES = listOf("recommendation", "lastModified")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): QuestRecommendStatusQuery.QuestRecommendStatus {
        var recommendation: Boolean? = null
        var lastModified: Date? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> recommendation = BooleanAdapter.fromJson(reader, customScalarAdapters)
                // The Date adapter is looked up in customScalarAdapters by
                // DateFormats.isoDateTimeFormat. toJson must use the same key so reading and writing
                // agree.
                1 -> lastModified = (customScalarAdapters.responseAdapterFor<Date>(DateFormats.isoDateTimeFormat)).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // recommendation is required, so if it is absent `!!` throws NullPointerException.
        // lastModified may stay null.
        return QuestRecommendStatusQuery.QuestRecommendStatus(
            recommendation = recommendation!!,
            lastModified = lastModified,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: QuestRecommendStatusQuery.QuestRecommendStatus) {
        writer.name("recommendation")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.recommendation)

        writer.name("lastModified")
        (customScalarAdapters.responseAdapterFor<Date>(DateFormats.isoDateTimeFormat)).nullable().toJson(writer, customScalarAdapters, value.lastModified)
    }
}
