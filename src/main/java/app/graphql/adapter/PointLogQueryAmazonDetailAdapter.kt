/*
 * Converts an AmazonDetail entry between JSON and PointLogQuery.AmazonDetail; code, amount and
 * expirationDate are all optional. fromJson copies each value it meets into a local and builds the
 * result when the object has no more listed names. toJson writes the three keys back in the same
 * order.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.PointLogQuery

object PointLogQueryAmazonDetailAdapter : Adapter<PointLogQuery.AmazonDetail> {
    val RESPONSE_NAMES = listOf("code", "amount", "expirationDate")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PointLogQuery.AmazonDetail {
        var code: String? = null
        var amount: Int? = null
        var expirationDate: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // amount goes through NullableIntAdapter, so a JSON integer such as 500 becomes
                // 500, and a null or absent amount becomes null.
                1 -> amount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                // expirationDate stays a raw string. No date parsing happens here, unlike
                // reviewUpdatedAt in ListSummaryImagesQueryNodeAdapter.
                2 -> expirationDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // No field is required, so an empty object {} yields an AmazonDetail with all three values
        // null.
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
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)
        writer.name("amount")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.amount)
        writer.name("expirationDate")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.expirationDate)
    }
}
