package app.graphql.adapter

import app.apollo.PointLogQuery
import apollo.api.Adapter
import apollo.api.Adapters
import apollo.api.CustomScalarAdapters
import json.JsonReader
import json.JsonWriter

object PointLogWrapperAdapter : Adapter<PointLogQuery.Data2> {
    val RESPONSE_NAMES = listOf("pointLog")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PointLogQuery.Data2 {
        var pointLog: PointLogQuery.PointLog2? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Read and write both wrap PointLogItemAdapter with the same true flag. Change
                // both together.
                0 -> pointLog = Adapters.obj(PointLogItemAdapter, true)
                    .fromJson(reader, customScalarAdapters)

                else -> break@loop
            }
        }
        // pointLog is required. If the name never appears, the `!!` throws NullPointerException.
        return PointLogQuery.Data2(
            pointLog = pointLog!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PointLogQuery.Data2) {
        writer.name("pointLog")
        Adapters.obj(PointLogItemAdapter, true)
            .toJson(writer, customScalarAdapters, value.pointLog)
    }
}
