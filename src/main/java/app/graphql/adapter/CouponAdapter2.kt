package app.graphql.adapter

import app.apollo.MessageQuery
import app.loaders.Adapters
import app.loaders.CustomScalarAdapters
import app.loaders.ResponseAdapter
import json.JsonReader
import json.JsonWriter

/**
 * Reads and writes MessageQuery.AmazonDetail. Every field is nullable, so a missing key leaves
 * that field null instead of failing.
 */
object CouponAdapter2 : ResponseAdapter<MessageQuery.AmazonDetail> {
    val responseNames = listOf(
        "code",
        "amount",
        "expirationDate"
    )
    /**
     * selectName returns a position in responseNames, so each branch number must follow the list
     * order. Any other result ends the loop and builds the object.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MessageQuery.AmazonDetail {
        var code: String? = null
        var amount: Int? = null
        var expirationDate: String? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> code = Adapters.OptionalStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> amount = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
                2 -> expirationDate = Adapters.OptionalStringAdapter.fromJson(reader, customScalarAdapters)
                else ->  return MessageQuery.AmazonDetail(code = code, amount = amount, expirationDate = expirationDate)
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MessageQuery.AmazonDetail) {
        writer.name("code")
        Adapters.OptionalStringAdapter.toJson(writer, customScalarAdapters, value.code)
        writer.name("amount")
        Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.amount)
        writer.name("expirationDate")
        Adapters.OptionalStringAdapter.toJson(writer, customScalarAdapters, value.expirationDate)
    }
}
