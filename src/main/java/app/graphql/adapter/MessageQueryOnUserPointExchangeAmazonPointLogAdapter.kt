/*
 * Handles the fields selected on the UserPointExchangeAmazonPointLog type: a nullable list of
 * amazonDetail objects, each parsed by MessageQueryAmazonDetailAdapter.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.MessageQuery

object MessageQueryOnUserPointExchangeAmazonPointLogAdapter: Adapter<MessageQuery.OnUserPointExchangeAmazonPointLog> {
    private val RESPONSE_NAMES: List<String> = listOf("amazonDetail")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MessageQuery.OnUserPointExchangeAmazonPointLog {
        var coupon: List<MessageQuery.AmazonDetail>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The chain reads inside out: obj() parses each element object, list() reads the
                // JSON array, and the outer nullable() lets the whole list be null. The elements
                // get no nullable() wrapper, so each entry is typed non-null. The local coupon
                // holds the resulting amazonDetail value.
                0 -> coupon = MessageQueryAmazonDetailAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return MessageQuery.OnUserPointExchangeAmazonPointLog(
            amazonDetail = coupon
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MessageQuery.OnUserPointExchangeAmazonPointLog) {
        writer.name("amazonDetail")
        MessageQueryAmazonDetailAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.amazonDetail)
    }
}
