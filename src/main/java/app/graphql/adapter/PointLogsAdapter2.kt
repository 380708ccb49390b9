package app.graphql.adapter

import app.apollo.MessageQuery

object PointLogsAdapter2 : S.b_2<MessageQuery.Message2> {
    val RESPONSE_NAMES = listOf("pointLogs")
    override fun b(reader: W.f, customScalarAdapters: S.q_2): MessageQuery.Message2 {
        var pointLogs: MessageQuery.PointLogs? = null
        while(true) {
            when (reader.b1(RESPONSE_NAMES)) {
                0 -> pointLogs = S.d_2.c(EdgesAdapter, false).b(reader, customScalarAdapters)
                else -> break
            }
        }
        // pointLogs is required. If the field is absent, the !! throws NullPointerException and no
        // Message2 is built.
        return MessageQuery.Message2(
                pointLogs = pointLogs!!
        )
    }

    override fun a(writer: W.g, customScalarAdapters: S.q_2, value: MessageQuery.Message2) {
        writer.I0("pointLogs")
        S.d_2.c(EdgesAdapter, false).a(writer, customScalarAdapters, value.pointLogs)
    }
}
