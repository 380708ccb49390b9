/*
 * Apollo adapter that reads and writes SearchSort as its raw string.
 */
package app.scalar

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import format.SearchSort

object SearchSortAdapter : Adapter<SearchSort> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchSort {
        // A null JSON value throws NullPointerException at the !!; any string is passed on to
        // safeValueOf.
        return SearchSort.safeValueOf(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchSort) {
        writer.value(value.rawValue)
    }
}
