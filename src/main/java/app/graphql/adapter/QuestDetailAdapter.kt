package app.graphql.adapter

import app.apollo.PointLogsQuery

object QuestDetailAdapter : S.b_2<PointLogsQuery.OnQuestClearPointLog> {
    val fieldNames = listOf(
            "questDetail"
    )

    override fun b(reader: W.f, customScalarAdapters: S.q_2): PointLogsQuery.OnQuestClearPointLog {
        var questDetail: List<PointLogsQuery.OnPurchaseItemPointLog?>? = null

        while (true) {
            when (reader.b1(fieldNames)) {
                // Each element is read by PurchaseItemPointLogAdapter; a must use the same adapter
                // chain to stay symmetric.
                0 -> questDetail = S.d_2.b(S.d_2.a(S.d_2.c(PurchaseItemPointLogAdapter, true))).b(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing questDetail stays null rather than becoming an empty list.
        return PointLogsQuery.OnQuestClearPointLog(questDetail)
    }

    override fun a(writer: W.g, customScalarAdapters: S.q_2, value: PointLogsQuery.OnQuestClearPointLog) {
        writer.I0("questDetail")
        S.d_2.b(S.d_2.a(S.d_2.c(PurchaseItemPointLogAdapter, true))).a(writer, customScalarAdapters, value.questDetail)
    }
}
