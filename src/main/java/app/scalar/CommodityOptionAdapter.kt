/*
 * Apollo adapter that reads a CommodityOption from a JSON string via safeValueOf and writes it
 * back as its rawValue. If nextString returns null, the !! throws NullPointerException before
 * safeValueOf runs.
 */
package app.scalar

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import format.CommodityOption

object CommodityOptionAdapter : Adapter<CommodityOption> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommodityOption {
        return CommodityOption.safeValueOf(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CommodityOption) {
        writer.value(value.rawValue)
    }
}
