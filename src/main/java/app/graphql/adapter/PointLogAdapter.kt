package app.graphql.adapter

import app.apollo.PointLogsQuery

object PointLogAdapter : S.b_2<PointLogsQuery.Node> {
    /**
     * __typename sits first and is required for the fragment checks below; the branch indices in b
     * follow this order.
     */
    val fieldNames = listOf(
            "__typename",
            "id",
            "iconUrl",
            "date",
            "value",
            "mainText",
            "subText",
            "status"
    )

    override fun b(reader: W.f, customScalarAdapters: S.q_2): PointLogsQuery.Node {
        var typename: String? = null
        var id: String? = null
        var iconUrl: String? = null
        var date: String? = null
        var value: Int? = null
        var mainText: String? = null
        var subText: String? = null
        var status: String? = null
        var onUserPurchaseItemPointLog: PointLogsQuery.OnUserPurchaseItemPointLog? = null
        var onUserPointExchangeAmazonPointLog: PointLogsQuery.OnUserPointExchangeAmazonPointLog? = null
        var onUserPointExchangeWaonPointLog: PointLogsQuery.OnUserPointExchangeWaonPointLog? = null
        var onQuestClearPointLog: PointLogsQuery.OnQuestClearPointLog? = null
        var onUserPointExchangeTeldeDorPointLog: PointLogsQuery.OnUserPointExchangeTeldeDorPointLog? = null

        while (true) {
            when (reader.b1(fieldNames)) {
                0 -> typename = S.d_2.a.b(reader, customScalarAdapters)
                1 -> id = S.d_2.a.b(reader, customScalarAdapters)
                2 -> iconUrl = S.d_2.a.b(reader, customScalarAdapters)
                3 -> date = S.d_2.a.b(reader, customScalarAdapters)
                4 -> value = S.d_2.b.b(reader, customScalarAdapters)
                5 -> mainText = S.d_2.a.b(reader, customScalarAdapters)
                6 -> subText = S.d_2.a.b(reader, customScalarAdapters)
                7 -> status = S.d_2.a.b(reader, customScalarAdapters)
                else -> break
            }
        }

        // Without __typename no fragment can be matched, so the read stops here with
        // IllegalStateException.
        if (typename == null) {
            throw IllegalStateException("__typename was not found")
        }

        // For each fragment whose type condition matches, rewind the reader and read the fragment's fields
        if (S.m_2.a(S.m_2.c("UserPurchaseItemPointLog"), customScalarAdapters.e().c(), typename, customScalarAdapters.e(), null)) {
            // Every matching fragment restarts from the beginning of the object, so more than one
            // fragment can be filled from the same input.
            reader.z()
            onUserPurchaseItemPointLog = ItemDetailAdapter2.b(reader, customScalarAdapters)
        }

        if (S.m_2.a(S.m_2.c("UserPointExchangeAmazonPointLog"), customScalarAdapters.e().c(), typename, customScalarAdapters.e(), null)) {
            reader.z()
            onUserPointExchangeAmazonPointLog = AmazonDetailAdapter2.b(reader, customScalarAdapters)
        }

        if (S.m_2.a(S.m_2.c("UserPointExchangeWaonPointLog"), customScalarAdapters.e().c(), typename, customScalarAdapters.e(), null)) {
            reader.z()
            onUserPointExchangeWaonPointLog = WaonDetailAdapter2.b(reader, customScalarAdapters)
        }

        if (S.m_2.a(S.m_2.c("QuestClearPointLog"), customScalarAdapters.e().c(), typename, customScalarAdapters.e(), null)) {
            reader.z()
            onQuestClearPointLog = QuestDetailAdapter.b(reader, customScalarAdapters)
        }

        if (S.m_2.a(S.m_2.c("UserPointExchangeTeldeDorPointLog"), customScalarAdapters.e().c(), typename, customScalarAdapters.e(), null)) {
            reader.z()
            onUserPointExchangeTeldeDorPointLog = ItemIdAdapter.b(reader, customScalarAdapters)
        }

        // All fields except the fragments are required; a missing one throws NullPointerException
        // at its !!. Fragments that did not match stay null.
        return PointLogsQuery.Node(typename, id!!, iconUrl!!, date!!, value!!, mainText!!, subText!!, status!!, onUserPurchaseItemPointLog, onUserPointExchangeAmazonPointLog, onUserPointExchangeWaonPointLog, onQuestClearPointLog, onUserPointExchangeTeldeDorPointLog)
    }

    /**
     * No field name is written before a fragment adapter, so each fragment's output goes into this
     * same object after status.
     */
    override fun a(writer: W.g, customScalarAdapters: S.q_2, value: PointLogsQuery.Node) {
        writer.I0("__typename")
        S.d_2.a.a(writer, customScalarAdapters, value.typename)

        writer.I0("id")
        S.d_2.a.a(writer, customScalarAdapters, value.id)

        writer.I0("iconUrl")
        S.d_2.a.a(writer, customScalarAdapters, value.iconUrl)

        writer.I0("date")
        S.d_2.a.a(writer, customScalarAdapters, value.date)

        writer.I0("value")
        S.d_2.b.a(writer, customScalarAdapters, value.value)

        writer.I0("mainText")
        S.d_2.a.a(writer, customScalarAdapters, value.mainText)

        writer.I0("subText")
        S.d_2.a.a(writer, customScalarAdapters, value.subText)

        writer.I0("status")
        S.d_2.a.a(writer, customScalarAdapters, value.status)

        // Only fragments present on the value are written; a null fragment adds nothing to the
        // output.
        if (value.onUserPurchaseItemPointLog != null) {
            ItemDetailAdapter2.a(writer, customScalarAdapters, value.onUserPurchaseItemPointLog!!)
        }

        if (value.onUserPointExchangeAmazonPointLog != null) {
            AmazonDetailAdapter2.a(writer, customScalarAdapters, value.onUserPointExchangeAmazonPointLog!!)
        }

        if (value.onUserPointExchangeWaonPointLog != null) {
            WaonDetailAdapter2.a(writer, customScalarAdapters, value.onUserPointExchangeWaonPointLog!!)
        }

        if (value.onQuestClearPointLog != null) {
            QuestDetailAdapter.a(writer, customScalarAdapters, value.onQuestClearPointLog!!)
        }

        if (value.onUserPointExchangeTeldeDorPointLog != null) {
            ItemIdAdapter.a(writer, customScalarAdapters, value.onUserPointExchangeTeldeDorPointLog!!)
        }
    }
}
