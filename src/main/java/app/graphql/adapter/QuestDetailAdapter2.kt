package app.graphql.adapter

import app.apollo.MessageQuery

object QuestDetailAdapter2 : S.b_2<MessageQuery.OnQuestClearPointLog> {
    val RESPONSE_NAMES = listOf("questDetail")
    /**
     * questDetail is an optional list with non-null elements. Unlike the other nested adapters
     * here, PointLogDetailAdapter is wrapped with true rather than false.
     */
    override fun b(reader: W.f, customScalarAdapters: S.q_2): MessageQuery.OnQuestClearPointLog {
        var questDetail: List<MessageQuery.QuestDetail>? = null
        while(true) {
            when (reader.b1(RESPONSE_NAMES)) {
                0 -> questDetail = S.d_2.b(S.d_2.a(S.d_2.c(PointLogDetailAdapter, true))).b(reader, customScalarAdapters)
                else -> break
            }
        }
        return MessageQuery.OnQuestClearPointLog(
                questDetail = questDetail
        )
    }

    override fun a(writer: W.g, customScalarAdapters: S.q_2, value: MessageQuery.OnQuestClearPointLog) {
        writer.I0("questDetail")
        S.d_2.b(S.d_2.a(S.d_2.c(PointLogDetailAdapter, true))).a(writer, customScalarAdapters, value.questDetail)
    }
}
