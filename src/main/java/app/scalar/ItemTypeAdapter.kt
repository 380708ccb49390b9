/*
 * Apollo adapter for ItemType: fromJson passes the JSON string to safeValueOf, and toJson writes
 * rawValue back. If nextString returns null, the !! throws NullPointerException instead of
 * reaching safeValueOf.
 */
package app.scalar

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import format.ItemType

object ItemTypeAdapter : Adapter<ItemType> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ItemType {
        return ItemType.safeValueOf(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ItemType) {
        writer.value(value.rawValue)
    }
}
