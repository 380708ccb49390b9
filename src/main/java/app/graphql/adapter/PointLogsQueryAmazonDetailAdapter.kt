/*
 * Converts the amazonDetail object of the point-logs query between JSON and AmazonDetail, whose
 * three fields are all nullable.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.PointLogsQuery.AmazonDetail
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import java.io.IOException

internal object PointLogsQueryAmazonDetailAdapter : Adapter<AmazonDetail> {
    /**
     * The index of each name is the branch number in fromJson, so this list and the when branches
     * must stay in step.
     */
    val fieldNames = listOf(
            "code",
            "amount",
            "expirationDate"
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AmazonDetail {
        // No field is required: a missing or null entry stays null, so an empty object gives
        // AmazonDetail(null, null, null).
        var code: String? = null
        var amount: Int? = null
        var expirationDate: String? = null

        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> amount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                // expirationDate is read as a plain string, with no Date conversion, unlike the
                // Date fields in other adapters that go through DateScalar.
                2 -> expirationDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return AmazonDetail(code, amount, expirationDate)
    }

    /**
     * Writes all three names every time, with JSON null for a null value, inside an object the
     * caller has opened.
     */
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AmazonDetail) {
        writer.name("code")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)
        writer.name("amount")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.amount)
        writer.name("expirationDate")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.expirationDate)
    }
}
