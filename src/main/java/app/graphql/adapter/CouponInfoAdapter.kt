package app.graphql.adapter

import app.apollo.PointLogQuery
import apollo.api.Adapter
import apollo.api.Adapters
import apollo.api.CustomScalarAdapters
import json.JsonReader
import json.JsonWriter

object CouponInfoAdapter : Adapter<PointLogQuery.AmazonDetail> {
    val RESPONSE_NAMES = listOf("code", "amount", "expirationDate")

    /**
     * Every field is optional. An empty object yields an AmazonDetail with all three values null,
     * and nothing throws.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PointLogQuery.AmazonDetail {
        var code: String? = null
        var amount: Int? = null
        var expirationDate: String? = null
        // If a name appears twice, the last value read wins, because each branch simply reassigns.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> code = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> amount = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
                // expirationDate stays a raw string. No date parsing happens here, unlike
                // reviewUpdatedAt in ReviewAdapter2.
                2 -> expirationDate = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return PointLogQuery.AmazonDetail(
            code = code,
            amount = amount,
            expirationDate = expirationDate
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PointLogQuery.AmazonDetail,
    ) {
        writer.name("code")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)
        writer.name("amount")
        Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.amount)
        writer.name("expirationDate")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.expirationDate)
    }
}
