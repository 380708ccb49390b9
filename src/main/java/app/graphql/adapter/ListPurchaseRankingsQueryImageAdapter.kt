/*
 * Converts an image object, holding just a nullable url, between JSON and
 * ListPurchaseRankingsQuery.Image. ListPurchaseRankingsQueryCommodityNodeAdapter reaches it
 * through obj().nullable().
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.ListPurchaseRankingsQuery

object ListPurchaseRankingsQueryImageAdapter: Adapter<ListPurchaseRankingsQuery.Image> {
    private val RESPONSE_NAMES: List<String> = listOf("url")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListPurchaseRankingsQuery.Image {
        var url: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // NullableStringAdapter maps a JSON null to null, and an absent "url" key also
                // leaves url null, so {} and {"url":null} both yield Image(url = null).
                0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return ListPurchaseRankingsQuery.Image(
            url = url
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListPurchaseRankingsQuery.Image) {
        writer.name("url")
        // A null url is written as an explicit JSON null rather than by omitting the key.
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
}
