/*
 * Converts the amazonDetail object of the message query, which holds code, amount and
 * expirationDate, to and from MessageQuery.AmazonDetail. All three fields are optional, so
 * fromJson returns whatever subset was present once selectName reaches the end of the object.
 * toJson writes every key, using JSON null for missing values.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.MessageQuery

object MessageQueryAmazonDetailAdapter : Adapter<MessageQuery.AmazonDetail> {
    val responseNames = listOf(
        "code",
        "amount",
        "expirationDate"
    )
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MessageQuery.AmazonDetail {
        var code: String? = null
        var amount: Int? = null
        var expirationDate: String? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                // A repeated key overwrites the earlier value, and keys outside responseNames are
                // skipped.
                0 -> code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> amount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                // expirationDate stays a String, and no date parsing happens here.
                2 -> expirationDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else ->  return MessageQuery.AmazonDetail(code = code, amount = amount, expirationDate = expirationDate)
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MessageQuery.AmazonDetail) {
        writer.name("code")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)
        writer.name("amount")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.amount)
        writer.name("expirationDate")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.expirationDate)
    }
}
