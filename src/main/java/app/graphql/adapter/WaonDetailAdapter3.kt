package app.graphql.adapter

import app.apollo.MessageQuery
import json.JsonReader
import json.JsonWriter

/**
 * Reads waonDetail for the MessageQuery Waon log; the detail object itself may be null.
 */
object WaonDetailAdapter3: ResponseAdapter<MessageQuery.OnUserPointExchangeWaonPointLog> {
    private val RESPONSE_NAMES: List<String> = listOf("waonDetail")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MessageQuery.OnUserPointExchangeWaonPointLog {
        var waonDetail: MessageQuery.WaonDetail? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // A null waonDetail is kept as null; a present object must parse through
                // DlValidLmtAdapter2.
                0 -> waonDetail = nullable(nonNull(DlValidLmtAdapter2)).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing key also gives waonDetail = null.
        return MessageQuery.OnUserPointExchangeWaonPointLog(
            waonDetail = waonDetail
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MessageQuery.OnUserPointExchangeWaonPointLog) {
        writer.name("waonDetail")
        nullable(nonNull(DlValidLmtAdapter2)).toJson(writer, customScalarAdapters, value.waonDetail)
    }
}
