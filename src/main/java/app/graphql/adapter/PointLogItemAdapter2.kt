package app.graphql.adapter

import app.apollo.MessageQuery

object PointLogItemAdapter2 : S.b_2<MessageQuery.Node> {
    val RESPONSE_NAMES = listOf("__typename", "id", "iconUrl", "date", "value", "mainText", "subText", "status")
    /**
     * The base fields are read first and the fragments afterwards. Apart from __typename, all
     * seven base fields are required.
     */
    override fun b(reader: W.f, customScalarAdapters: S.q_2): MessageQuery.Node {
        var typeName: String? = null
        var id: String? = null
        var iconUrl: String? = null
        var date: String? = null
        var value: Int? = null
        var mainText: String? = null
        var subText: String? = null
        var status: String? = null
        var onUserPurchaseItemPointLog: MessageQuery.OnUserPurchaseItemPointLog? = null
        var onUserPointExchangeAmazonPointLog: MessageQuery.OnUserPointExchangeAmazonPointLog? = null
        var onUserPointExchangeWaonPointLog: MessageQuery.OnUserPointExchangeWaonPointLog? = null
        var onQuestClearPointLog: MessageQuery.OnQuestClearPointLog? = null
        var onUserPointExchangeTeldeDorPointLog: MessageQuery.OnUserPointExchangeTeldeDorPointLog? = null
        while(true) {
            when (reader.b1(RESPONSE_NAMES)) {
                0 -> typeName = S.d_2.a.b(reader, customScalarAdapters)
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
        // Every fragment check below compares against __typename, so a missing value has to fail
        // before any of them runs.
        if (typeName == null) {
            throw IllegalStateException("__typename was not found")
        }
        // For every fragment whose type condition matches __typename, rewind and read the object again
        if (S.m_2.a(S.m_2.c("UserPurchaseItemPointLog"), customScalarAdapters.e().c(), typeName, customScalarAdapters.e(), null)) {
            reader.z()
            onUserPurchaseItemPointLog = ItemDetailAdapter3.b(reader, customScalarAdapters)
        }
        // There is no else between the checks, so later checks still run after an earlier one
        // matches. More than one fragment field may be set, and unmatched ones stay null.
        if (S.m_2.a(S.m_2.c("UserPointExchangeAmazonPointLog"), customScalarAdapters.e().c(), typeName, customScalarAdapters.e(), null)) {
            reader.z()
            onUserPointExchangeAmazonPointLog = AmazonDetailAdapter3.b(reader, customScalarAdapters)
        }
        if (S.m_2.a(S.m_2.c("UserPointExchangeWaonPointLog"), customScalarAdapters.e().c(), typeName, customScalarAdapters.e(), null)) {
            reader.z()
            onUserPointExchangeWaonPointLog = WaonDetailAdapter3.b(reader, customScalarAdapters)
        }
        if (S.m_2.a(S.m_2.c("QuestClearPointLog"), customScalarAdapters.e().c(), typeName, customScalarAdapters.e(), null)) {
            reader.z()
            onQuestClearPointLog = QuestDetailAdapter2.b(reader, customScalarAdapters)
        }
        if (S.m_2.a(S.m_2.c("UserPointExchangeTeldeDorPointLog"), customScalarAdapters.e().c(), typeName, customScalarAdapters.e(), null)) {
            reader.z()
            onUserPointExchangeTeldeDorPointLog = IdAdapter5.b(reader, customScalarAdapters)
        }
        // A missing required field surfaces only here, as a NullPointerException from !!, after
        // all matching fragment reads have already run.
        return MessageQuery.Node(
                typeName = typeName, 
                id = id!!, 
                iconUrl = iconUrl!!, 
                date = date!!, 
                value = value!!, 
                mainText = mainText!!, 
                subText = subText!!, 
                status = status!!, 
                onUserPurchaseItemPointLog = onUserPurchaseItemPointLog, 
                onUserPointExchangeAmazonPointLog = onUserPointExchangeAmazonPointLog, 
                onUserPointExchangeWaonPointLog = onUserPointExchangeWaonPointLog, 
                onQuestClearPointLog = onQuestClearPointLog, 
                onUserPointExchangeTeldeDorPointLog = onUserPointExchangeTeldeDorPointLog
        )
    }

    /**
     * The base fields are written first. Each non-null fragment then adds its own fields to the
     * same object, and a null fragment writes nothing.
     */
    override fun a(writer: W.g, customScalarAdapters: S.q_2, value: MessageQuery.Node) {
        writer.I0("__typename")
        S.d_2.a.a(writer, customScalarAdapters, value.typeName)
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
        if (value.onUserPurchaseItemPointLog != null) {
        ItemDetailAdapter3.a(writer, customScalarAdapters, value.onUserPurchaseItemPointLog)
    }
            
        if (value.onUserPointExchangeAmazonPointLog != null) {
        AmazonDetailAdapter3.a(writer, customScalarAdapters, value.onUserPointExchangeAmazonPointLog)
    }
            
        if (value.onUserPointExchangeWaonPointLog != null) {
        WaonDetailAdapter3.a(writer, customScalarAdapters, value.onUserPointExchangeWaonPointLog)
    }
            
        if (value.onQuestClearPointLog != null) {
        QuestDetailAdapter2.a(writer, customScalarAdapters, value.onQuestClearPointLog)
    }
            
        if (value.onUserPointExchangeTeldeDorPointLog != null) {
        IdAdapter5.a(writer, customScalarAdapters, value.onUserPointExchangeTeldeDorPointLog)
    }
    }
}
