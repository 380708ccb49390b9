/*
 * Converts the lastPurchasedItem object of GetReviewCommodityQuery between JSON and
 * LastPurchasedItem, with a required String id and a required Date purchasedAt.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.GetReviewCommodityQuery
import format.DateFormats
import java.util.Date

object GetReviewCommodityQueryLastPurchasedItemAdapter : Adapter<GetReviewCommodityQuery.LastPurchasedItem> {
    @JvmField
    val RESPONSE_NAMES = listOf("id" ,"purchasedAt" )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetReviewCommodityQuery.LastPurchasedItem {
        var id: String? = null
        var purchasedAt: Date? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                // purchasedAt is parsed by the Date adapter that customScalarAdapters holds for
                // DateFormats.isoDateTimeFormat, so parsing depends on that registration.
                1 -> purchasedAt = customScalarAdapters.responseAdapterFor<Date>(DateFormats.isoDateTimeFormat).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // Keys are matched by name, so their order does not matter, but a missing id or
        // purchasedAt makes its !! throw NullPointerException.
        return GetReviewCommodityQuery.LastPurchasedItem(
            id = id!!,
            purchasedAt = purchasedAt!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetReviewCommodityQuery.LastPurchasedItem) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)

        writer.name("purchasedAt")
        // Writing uses the same scalar lookup as reading, so written dates use the same format as
        // parsed ones.
        customScalarAdapters.responseAdapterFor<Date>(DateFormats.isoDateTimeFormat).toJson(writer, customScalarAdapters, value.purchasedAt)
    }
}
