/*
 * Apollo adapter that reads and writes CommodityPriceSort as its raw string, parsing on read and
 * writing rawValue on write.
 */
package app.scalar

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import format.CommodityPriceSort

/**
 * The CommodityPriceSort enum adapter.
 */
class StringScalarAdapterA : Adapter<CommodityPriceSort> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommodityPriceSort {
        // A null JSON value throws NullPointerException at the !!; any string is passed on to
        // safeValueOf.
        return CommodityPriceSort.safeValueOf(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CommodityPriceSort) {
        writer.value(value.rawValue)
    }

    companion object {
        /**
         * The adapter keeps no state, so this one shared instance can be used everywhere.
         */
        val instance = StringScalarAdapterA()
    }
}
