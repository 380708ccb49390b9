package app.graphql.adapter

import app.apollo.PointLogsQuery
import app.loaders.Adapters
import app.loaders.CustomScalarAdapters
import app.loaders.ResponseAdapter
import json.JsonReader
import json.JsonWriter

object AmazonDetailAdapter2 : ResponseAdapter<PointLogsQuery.OnUserPointExchangeAmazonPointLog> {
    val responseNames = listOf(
        "amazonDetail"
    )
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PointLogsQuery.OnUserPointExchangeAmazonPointLog {
        var amazonDetail: List<PointLogsQuery.AmazonDetail>? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                // A missing or null amazonDetail stays null. Each element goes through
                // CouponAdapter rather than CouponAdapter2, because the element type here is
                // PointLogsQuery.AmazonDetail.
                0 -> amazonDetail = Adapters.nullable(Adapters.list(Adapters.obj { CouponAdapter }))
                    .fromJson(reader, customScalarAdapters)
                else ->  return PointLogsQuery.OnUserPointExchangeAmazonPointLog(amazonDetail = amazonDetail)
            }
        }
    }

    /**
     * Uses the same wrapper chain as fromJson, so a written value reads back into the same shape.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PointLogsQuery.OnUserPointExchangeAmazonPointLog) {
        writer.name("amazonDetail")
        Adapters.nullable(Adapters.list(Adapters.obj { CouponAdapter })).toJson(writer, customScalarAdapters, value.amazonDetail)
    }
}
