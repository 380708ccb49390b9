package app.graphql.adapter

import app.apollo.QuestRecommendStatusQuery

/** Reads and writes the required `questRecommendStatus` field of [QuestRecommendStatusQuery.Data2]. */
internal object QuestRecommendStatusAdapter : S.b_2<QuestRecommendStatusQuery.Data2> {
    /**
     * Positions in this list must line up with the numbered branches in b.
     */
    private val RESPONSE_NAMES = listOf("questRecommendStatus")

    override fun b(reader: W.f, customScalarAdapters: S.q_2): QuestRecommendStatusQuery.Data2 {
        var questRecommendStatus: QuestRecommendStatusQuery.QuestRecommendStatus? = null
        while (true) {
            when (reader.b1(RESPONSE_NAMES)) {
                0 -> questRecommendStatus = S.d_2.d(RecommendationStatusAdapter, false).b(reader, customScalarAdapters)
                else -> break
            }
        }
        // A response without questRecommendStatus makes `!!` throw NullPointerException here.
        return QuestRecommendStatusQuery.Data2(
            questRecommendStatus = questRecommendStatus!!,
        )
    }

    override fun a(writer: W.g, customScalarAdapters: S.q_2, value: QuestRecommendStatusQuery.Data2) {
        writer.I0("questRecommendStatus")
        // Keep this adapter chain identical to the one used for reading in b.
        S.d_2.d(RecommendationStatusAdapter, false).a(writer, customScalarAdapters, value.questRecommendStatus)
    }
}
