/*
 * Reads and writes the top-level point-logs result, whose single required field is passed to
 * PointLogsQueryPointLogsAdapter.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.PointLogsQuery.Data2
import app.apollo.PointLogsQuery.PointLogs
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import java.io.IOException

internal object PointLogsQueryDataAdapter : Adapter<Data2> {
    val fieldNames = listOf(
            "pointLogs"
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data2 {
        var pointLogs: PointLogs? = null

        loop@ while (true) {
            when (reader.selectName(fieldNames)) {
                // There is no nullable() wrapper here, so the pointLogs value must be a JSON
                // object.
                0 ->
                    pointLogs = PointLogsQueryPointLogsAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // If "pointLogs" is absent, pointLogs!! throws NullPointerException.
        return Data2(
                pointLogs!!
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data2) {
        writer.name("pointLogs")
        PointLogsQueryPointLogsAdapter.obj().toJson(writer, customScalarAdapters, value.pointLogs)
    }
}
