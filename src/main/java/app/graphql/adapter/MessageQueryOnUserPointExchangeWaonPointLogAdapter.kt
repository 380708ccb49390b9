/*
 * Converts the UserPointExchangeWaonPointLog selection, which holds one optional waonDetail
 * object, between JSON and MessageQuery.OnUserPointExchangeWaonPointLog. The nested object is
 * delegated to MessageQueryWaonDetailAdapter.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.MessageQuery

object MessageQueryOnUserPointExchangeWaonPointLogAdapter: Adapter<MessageQuery.OnUserPointExchangeWaonPointLog> {
    private val RESPONSE_NAMES: List<String> = listOf("waonDetail")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MessageQuery.OnUserPointExchangeWaonPointLog {
        var waonDetail: MessageQuery.WaonDetail? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // A null waonDetail is kept as null; a present object must parse through
                // MessageQueryWaonDetailAdapter.
                0 -> waonDetail = MessageQueryWaonDetailAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // There is no !! here: an absent "waonDetail" key leaves the field null in the built
        // object.
        return MessageQuery.OnUserPointExchangeWaonPointLog(
            waonDetail = waonDetail
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MessageQuery.OnUserPointExchangeWaonPointLog) {
        writer.name("waonDetail")
        // A null waonDetail is written as JSON null under the key. A round trip therefore turns an
        // absent key into an explicit null.
        MessageQueryWaonDetailAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.waonDetail)
    }
}
