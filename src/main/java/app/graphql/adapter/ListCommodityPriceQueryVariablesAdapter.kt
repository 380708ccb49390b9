/*
 * Writes the variables of ListCommodityPriceQuery as name/value pairs: commodityId and sort every
 * time, phoneNumber and first only when present. For example, with phoneNumber absent and first
 * set to Optional.Present(20), the output holds commodityId, then sort, then first: 20, in that
 * order.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.ListCommodityPriceQuery
import app.scalar.StringScalarAdapterA

/**
 * This adapter only writes: fromJson always throws.
 */
object ListCommodityPriceQueryVariablesAdapter : Adapter<ListCommodityPriceQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListCommodityPriceQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListCommodityPriceQuery) {
        writer.name("commodityId")
        StringAdapter.toJson(writer, customScalarAdapters, value.commodityId)
        // phoneNumber and first are written only when they are Optional.Present. Otherwise the key is left
        // out entirely.
        if(value.phoneNumber is Optional.Present) {
            writer.name("phoneNumber")
            // present() unwraps the Optional.Present and writes its inner value with
            // StringAdapter.
            StringAdapter.present().toJson(writer, customScalarAdapters, value.phoneNumber as Optional.Present)
        }
        writer.name("sort")
        // sort has no presence check, so its key is always written and the value is handed to
        // StringScalarAdapterA.instance.
        StringScalarAdapterA.instance.toJson(writer, customScalarAdapters, value.sort)
        if(value.first is Optional.Present) {
            writer.name("first")
            // This unwraps first the same way as phoneNumber, using IntAdapter for the inner
            // number.
            IntAdapter.present().toJson(writer, customScalarAdapters, value.first as Optional.Present)
        }
    }
}
