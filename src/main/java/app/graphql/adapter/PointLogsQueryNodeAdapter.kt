/*
 * Reads and writes a node of the point-log query: eight common fields plus up to five fragment
 * parts whose presence depends on the node's __typename. fromJson first reads the common fields in
 * one pass. Then, for each fragment whose type condition matches the typename, it rewinds the
 * reader to the start of the object and lets that fragment's adapter read the same object again.
 * toJson writes the common fields and then lets each non-null fragment adapter add its fields to
 * the same JSON object. Rewinding needs a reader passed to fromJson that supports it.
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
import app.apollo.PointLogsQuery

object PointLogsQueryNodeAdapter : Adapter<PointLogsQuery.Node> {
    /**
     * __typename sits first and is required for the fragment checks below; the branch indices in fromJson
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

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PointLogsQuery.Node {
        // Each local starts null and stays null if its name never comes up. The common fields are
        // checked after the loop, while the fragment parts may legitimately remain null.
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

        // selectName gives the index of the next recognised name in fieldNames, so branch 0 is
        // __typename and branch 7 is status. Any other result ends the pass.
        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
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

        // __typename is checked before the fragment tests because each test compares against it.
        // Without it no fragment can be chosen, so reading stops here with IllegalStateException.
        if (typename == null) {
            throw IllegalStateException("__typename was not found")
        }

        // For each fragment whose type condition matches, rewind the reader and read the fragment's fields
        if (possibleTypes("UserPurchaseItemPointLog").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
            // Rewinding puts the reader back at the first field of the object, so the fragment
            // adapter sees every field, not only those after the common ones.
            reader.rewind()
            onUserPurchaseItemPointLog = PointLogsQueryOnUserPurchaseItemPointLogAdapter.fromJson(reader, customScalarAdapters)
        }

        // Each test is a separate if rather than part of an else chain, and each does its own
        // rewind, so the order of the blocks does not change what a later fragment adapter reads.
        if (possibleTypes("UserPointExchangeAmazonPointLog").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
            reader.rewind()
            onUserPointExchangeAmazonPointLog = PointLogsQueryOnUserPointExchangeAmazonPointLogAdapter.fromJson(reader, customScalarAdapters)
        }

        if (possibleTypes("UserPointExchangeWaonPointLog").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
            reader.rewind()
            onUserPointExchangeWaonPointLog = PointLogsQueryOnUserPointExchangeWaonPointLogAdapter.fromJson(reader, customScalarAdapters)
        }

        // For example, a node with __typename QuestClearPointLog passes only this check among the
        // five, since each check names a different type. Only onQuestClearPointLog is read, and
        // the other four parts stay null.
        if (possibleTypes("QuestClearPointLog").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
            reader.rewind()
            onQuestClearPointLog = PointLogsQueryOnQuestClearPointLogAdapter.fromJson(reader, customScalarAdapters)
        }

        if (possibleTypes("UserPointExchangeTeldeDorPointLog").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
            reader.rewind()
            onUserPointExchangeTeldeDorPointLog = PointLogsQueryOnUserPointExchangeTeldeDorPointLogAdapter.fromJson(reader, customScalarAdapters)
        }

        // If any of the seven other common fields is missing from the response, its !! throws
        // NullPointerException. typename needs no !! because the null case was already rejected
        // above.
        return PointLogsQuery.Node(typename, id!!, iconUrl!!, date!!, value!!, mainText!!, subText!!, status!!, onUserPurchaseItemPointLog, onUserPointExchangeAmazonPointLog, onUserPointExchangeWaonPointLog, onQuestClearPointLog, onUserPointExchangeTeldeDorPointLog)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PointLogsQuery.Node) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)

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

        // No writer.name call comes before a fragment adapter, so the fragment's fields are
        // written into the same object as the common ones. A null part writes nothing at all, not
        // even a null.
        if (value.onUserPurchaseItemPointLog != null) {
            PointLogsQueryOnUserPurchaseItemPointLogAdapter.toJson(writer, customScalarAdapters, value.onUserPurchaseItemPointLog!!)
        }

        if (value.onUserPointExchangeAmazonPointLog != null) {
            PointLogsQueryOnUserPointExchangeAmazonPointLogAdapter.toJson(writer, customScalarAdapters, value.onUserPointExchangeAmazonPointLog!!)
        }

        if (value.onUserPointExchangeWaonPointLog != null) {
            PointLogsQueryOnUserPointExchangeWaonPointLogAdapter.toJson(writer, customScalarAdapters, value.onUserPointExchangeWaonPointLog!!)
        }

        if (value.onQuestClearPointLog != null) {
            PointLogsQueryOnQuestClearPointLogAdapter.toJson(writer, customScalarAdapters, value.onQuestClearPointLog!!)
        }

        if (value.onUserPointExchangeTeldeDorPointLog != null) {
            PointLogsQueryOnUserPointExchangeTeldeDorPointLogAdapter.toJson(writer, customScalarAdapters, value.onUserPointExchangeTeldeDorPointLog!!)
        }
    }
}
