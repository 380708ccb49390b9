package app.graphql.adapter

import app.apollo.QuestRecommendStatusQuery
import format.DateFormats
import java.util.Date

/** Reads and writes [QuestRecommendStatusQuery.QuestRecommendStatus]; `lastModified` uses the registered date scalar adapter. */
internal object RecommendationStatusAdapter : S.b_2<QuestRecommendStatusQuery.QuestRecommendStatus> {
    /**
     * recommendation is index 0 and lastModified is index 1, matching the branches in b.
     */
    private val RESPONSE_NAMES = listOf("recommendation", "lastModified")

    override fun b(reader: W.f, customScalarAdapters: S.q_2): QuestRecommendStatusQuery.QuestRecommendStatus {
        var recommendation: Boolean? = null
        var lastModified: Date? = null
        while (true) {
            when (reader.b1(RESPONSE_NAMES)) {
                0 -> recommendation = S.d_2.f.b(reader, customScalarAdapters)
                // The Date adapter is looked up in customScalarAdapters by
                // DateFormats.isoDateTimeFormat. a must use the same key so reading and writing
                // agree.
                1 -> lastModified = S.d_2.b(customScalarAdapters.g<Date>(DateFormats.isoDateTimeFormat)).b(reader, customScalarAdapters)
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

    override fun a(writer: W.g, customScalarAdapters: S.q_2, value: QuestRecommendStatusQuery.QuestRecommendStatus) {
        writer.I0("recommendation")
        S.d_2.f.a(writer, customScalarAdapters, value.recommendation)

        writer.I0("lastModified")
        S.d_2.b(customScalarAdapters.g<Date>(DateFormats.isoDateTimeFormat)).a(writer, customScalarAdapters, value.lastModified)
    }
}
