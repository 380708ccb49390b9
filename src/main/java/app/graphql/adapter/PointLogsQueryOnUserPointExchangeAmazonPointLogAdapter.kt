/*
 * Maps the object carrying an optional amazonDetail list to
 * PointLogsQuery.OnUserPointExchangeAmazonPointLog and back, leaving each element to
 * PointLogsQueryAmazonDetailAdapter. Reading ends when selectName finds no more keys, and writing
 * emits only the amazonDetail key, so the caller supplies the surrounding object.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.PointLogsQuery

object PointLogsQueryOnUserPointExchangeAmazonPointLogAdapter : Adapter<PointLogsQuery.OnUserPointExchangeAmazonPointLog> {
    val responseNames = listOf(
        "amazonDetail"
    )
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PointLogsQuery.OnUserPointExchangeAmazonPointLog {
        // A JSON array of two detail objects becomes a list of two PointLogsQuery.AmazonDetail
        // values; an empty array gives an empty list, not null.
        var amazonDetail: List<PointLogsQuery.AmazonDetail>? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                // A missing or null amazonDetail stays null. Each element goes through
                // PointLogsQueryAmazonDetailAdapter rather than MessageQueryAmazonDetailAdapter, because the element type here is
                // PointLogsQuery.AmazonDetail.
                0 -> amazonDetail = PointLogsQueryAmazonDetailAdapter.obj().list().nullable()
                    .fromJson(reader, customScalarAdapters)
                else ->  return PointLogsQuery.OnUserPointExchangeAmazonPointLog(amazonDetail = amazonDetail)
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PointLogsQuery.OnUserPointExchangeAmazonPointLog) {
        writer.name("amazonDetail")
        // A null list is written as JSON null, so the amazonDetail key is present in every output.
        PointLogsQueryAmazonDetailAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.amazonDetail)
    }
}
