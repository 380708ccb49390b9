/*
 * Reads and writes the top-level data of PointLogQuery: a single required pointLog object, handed
 * to PointLogQueryPointLogAdapter in ObjectAdapter's buffered mode.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.PointLogQuery

object PointLogQueryDataAdapter : Adapter<PointLogQuery.Data2> {
    val RESPONSE_NAMES = listOf("pointLog")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PointLogQuery.Data2 {
        var pointLog: PointLogQuery.PointLog2? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Read and write both wrap PointLogQueryPointLogAdapter with the same true flag. Change
                // both together.
                0 -> pointLog = PointLogQueryPointLogAdapter.obj(true)
                    .fromJson(reader, customScalarAdapters)

                else -> break@loop
            }
        }
        // A response without pointLog throws NullPointerException here. A JSON null for it already
        // fails inside obj(true), which has no nullable() wrapper.
        return PointLogQuery.Data2(
            pointLog = pointLog!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PointLogQuery.Data2) {
        // As in fromJson, the key is written first, and the child adapter then writes the whole
        // object value, braces included.
        writer.name("pointLog")
        PointLogQueryPointLogAdapter.obj(true)
            .toJson(writer, customScalarAdapters, value.pointLog)
    }
}
