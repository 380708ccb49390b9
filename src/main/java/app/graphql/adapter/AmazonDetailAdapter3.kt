package app.graphql.adapter

import app.apollo.MessageQuery
import json.JsonReader
import json.JsonWriter

/**
 * Reads "amazonDetail" as a nullable list of non-null coupons, held in the local named coupon.
 */
object AmazonDetailAdapter3: ResponseAdapter<MessageQuery.OnUserPointExchangeAmazonPointLog> {
    private val RESPONSE_NAMES: List<String> = listOf("amazonDetail")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MessageQuery.OnUserPointExchangeAmazonPointLog {
        var coupon: List<MessageQuery.OnUserPointExchangeAmazonPointLog.Coupon>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // A null list is accepted, but a null element inside the list is rejected by
                // nonNull.
                0 -> coupon = nullable(list(nonNull(CouponAdapter2))).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing key yields amazonDetail = null rather than an error.
        return MessageQuery.OnUserPointExchangeAmazonPointLog(
            amazonDetail = coupon
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MessageQuery.OnUserPointExchangeAmazonPointLog) {
        writer.name("amazonDetail")
        nullable(list(nonNull(CouponAdapter2))).toJson(writer, customScalarAdapters, value.amazonDetail)
    }
}
