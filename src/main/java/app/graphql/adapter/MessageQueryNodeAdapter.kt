/*
 * Decodes and encodes one point-log node of MessageQuery. The node is a polymorphic object with
 * required shared fields, plus extra fields that depend on its concrete __typename. fromJson first
 * reads the shared fields in one pass. Then, for each of five fragment types that __typename
 * satisfies, it rewinds the reader and lets that fragment's adapter pick its own fields from the
 * same object. toJson writes the shared fields and then lets each non-null fragment adapter append
 * its fields to that same JSON object, so the output is one flat object.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.MessageQuery

object MessageQueryNodeAdapter : Adapter<MessageQuery.Node> {
    /**
     * __typename sits at index 0, so the when below maps 0 to typeName and 1 to 7 to the seven
     * shared fields, in this order.
     */
    val RESPONSE_NAMES = listOf("__typename", "id", "iconUrl", "date", "value", "mainText", "subText", "status")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MessageQuery.Node {
        var typeName: String? = null
        var id: String? = null
        var iconUrl: String? = null
        var date: String? = null
        var value: Int? = null
        var mainText: String? = null
        var subText: String? = null
        var status: String? = null
        // One slot per fragment; each stays null unless __typename meets that fragment's type
        // condition below. Each condition names a different single type, so at most one slot is
        // set per node.
        var onUserPurchaseItemPointLog: MessageQuery.OnUserPurchaseItemPointLog? = null
        var onUserPointExchangeAmazonPointLog: MessageQuery.OnUserPointExchangeAmazonPointLog? = null
        var onUserPointExchangeWaonPointLog: MessageQuery.OnUserPointExchangeWaonPointLog? = null
        var onQuestClearPointLog: MessageQuery.OnQuestClearPointLog? = null
        var onUserPointExchangeTeldeDorPointLog: MessageQuery.OnUserPointExchangeTeldeDorPointLog? = null
        // This pass covers the whole object, so __typename may appear at any position.
        // Fragment-only fields are not in RESPONSE_NAMES and fill no local here.
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> iconUrl = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> date = StringAdapter.fromJson(reader, customScalarAdapters)
                4 -> value = IntAdapter.fromJson(reader, customScalarAdapters)
                5 -> mainText = StringAdapter.fromJson(reader, customScalarAdapters)
                6 -> subText = StringAdapter.fromJson(reader, customScalarAdapters)
                7 -> status = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Without __typename no fragment can be chosen, so parsing stops here rather than
        // producing a node without its type-specific data.
        if (typeName == null) {
            throw IllegalStateException("__typename was not found")
        }
        // For every fragment whose type condition matches __typename, rewind and read the object again
        if (possibleTypes("UserPurchaseItemPointLog").evaluate(customScalarAdapters.adapterContext.variables(), typeName, customScalarAdapters.adapterContext, null)) {
            // The first pass consumed this object, so rewind returns the reader to its start; the
            // fragment adapter can then scan the same fields again from the beginning.
            reader.rewind()
            onUserPurchaseItemPointLog = MessageQueryOnUserPurchaseItemPointLogAdapter.fromJson(reader, customScalarAdapters)
        }
        if (possibleTypes("UserPointExchangeAmazonPointLog").evaluate(customScalarAdapters.adapterContext.variables(), typeName, customScalarAdapters.adapterContext, null)) {
            reader.rewind()
            onUserPointExchangeAmazonPointLog = MessageQueryOnUserPointExchangeAmazonPointLogAdapter.fromJson(reader, customScalarAdapters)
        }
        if (possibleTypes("UserPointExchangeWaonPointLog").evaluate(customScalarAdapters.adapterContext.variables(), typeName, customScalarAdapters.adapterContext, null)) {
            reader.rewind()
            onUserPointExchangeWaonPointLog = MessageQueryOnUserPointExchangeWaonPointLogAdapter.fromJson(reader, customScalarAdapters)
        }
        if (possibleTypes("QuestClearPointLog").evaluate(customScalarAdapters.adapterContext.variables(), typeName, customScalarAdapters.adapterContext, null)) {
            reader.rewind()
            onQuestClearPointLog = MessageQueryOnQuestClearPointLogAdapter.fromJson(reader, customScalarAdapters)
        }
        if (possibleTypes("UserPointExchangeTeldeDorPointLog").evaluate(customScalarAdapters.adapterContext.variables(), typeName, customScalarAdapters.adapterContext, null)) {
            reader.rewind()
            onUserPointExchangeTeldeDorPointLog = MessageQueryOnUserPointExchangeTeldeDorPointLogAdapter.fromJson(reader, customScalarAdapters)
        }
        // The seven shared fields use !!, so a response missing any of them throws
        // NullPointerException here, after any fragment parsing has already run.
        return MessageQuery.Node(
                __typename = typeName, 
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
     * Writes names and values into an object the caller has opened, with the shared fields in the
     * same order as RESPONSE_NAMES.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MessageQuery.Node) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("iconUrl")
        StringAdapter.toJson(writer, customScalarAdapters, value.iconUrl)
        writer.name("date")
        StringAdapter.toJson(writer, customScalarAdapters, value.date)
        writer.name("value")
        IntAdapter.toJson(writer, customScalarAdapters, value.value)
        writer.name("mainText")
        StringAdapter.toJson(writer, customScalarAdapters, value.mainText)
        writer.name("subText")
        StringAdapter.toJson(writer, customScalarAdapters, value.subText)
        writer.name("status")
        StringAdapter.toJson(writer, customScalarAdapters, value.status)
        // Fragment adapters write their own field names directly, so their fields land in this
        // same object after status. For example, a QuestClearPointLog node gets questDetail
        // alongside the shared fields.
        if (value.onUserPurchaseItemPointLog != null) {
        MessageQueryOnUserPurchaseItemPointLogAdapter.toJson(writer, customScalarAdapters, value.onUserPurchaseItemPointLog)
    }
            
        if (value.onUserPointExchangeAmazonPointLog != null) {
        MessageQueryOnUserPointExchangeAmazonPointLogAdapter.toJson(writer, customScalarAdapters, value.onUserPointExchangeAmazonPointLog)
    }
            
        if (value.onUserPointExchangeWaonPointLog != null) {
        MessageQueryOnUserPointExchangeWaonPointLogAdapter.toJson(writer, customScalarAdapters, value.onUserPointExchangeWaonPointLog)
    }
            
        if (value.onQuestClearPointLog != null) {
        MessageQueryOnQuestClearPointLogAdapter.toJson(writer, customScalarAdapters, value.onQuestClearPointLog)
    }
            
        if (value.onUserPointExchangeTeldeDorPointLog != null) {
        MessageQueryOnUserPointExchangeTeldeDorPointLogAdapter.toJson(writer, customScalarAdapters, value.onUserPointExchangeTeldeDorPointLog)
    }
    }
}
