package app.graphql.adapter

import app.apollo.ListPurchaseRankingsQuery
import json.JsonReader
import json.JsonWriter

/**
 * Image holds only an optional url; a missing or null "url" gives Image(url = null) rather than an
 * error.
 */
object UrlAdapter6: ResponseAdapter<ListPurchaseRankingsQuery.Image> {
    private val RESPONSE_NAMES: List<String> = listOf("url")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListPurchaseRankingsQuery.Image {
        var url: String? = null
        while (true) {
            // Any index other than 0 ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> url = OptionalStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return ListPurchaseRankingsQuery.Image(
            url = url
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListPurchaseRankingsQuery.Image) {
        writer.name("url")
        OptionalStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
}
