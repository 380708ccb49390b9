package app.graphql.adapter

import app.apollo.PointLogsQuery
import app.loaders.Adapters
import app.loaders.CustomScalarAdapters
import app.loaders.ResponseAdapter
import json.JsonReader
import json.JsonWriter

object WaonDetailAdapter2 : ResponseAdapter<PointLogsQuery.OnUserPointExchangeWaonPointLog> {
    val responseNames = listOf(
        "waonDetail"
    )
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PointLogsQuery.OnUserPointExchangeWaonPointLog {
        var waonDetail: PointLogsQuery.WaonDetail? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                // waonDetail is optional: an absent or null value gives a log whose waonDetail is
                // null. DlValidLmtAdapter handles the inner object and must produce
                // PointLogsQuery.WaonDetail. toJson uses the same adapter.
                0 -> waonDetail = Adapters.nullable(Adapters.obj { DlValidLmtAdapter })
                    .fromJson(reader, customScalarAdapters)
                else ->  return PointLogsQuery.OnUserPointExchangeWaonPointLog(waonDetail = waonDetail)
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: PointLogsQuery.OnUserPointExchangeWaonPointLog) {
        writer.name("waonDetail")
        Adapters.nullable(Adapters.obj { DlValidLmtAdapter }).toJson(writer, customScalarAdapters, value.waonDetail)
    }
}
