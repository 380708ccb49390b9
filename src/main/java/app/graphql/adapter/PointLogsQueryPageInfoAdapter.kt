/*
 * Maps the pagination info of PointLogsQuery, an optional end cursor string and a required
 * hasNextPage flag, to and from PointLogsQuery.PageInfo2. fromJson accepts the two fields in
 * either order before building the value. toJson writes endCursor and then hasNextPage.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.PointLogsQuery

object PointLogsQueryPageInfoAdapter : Adapter<PointLogsQuery.PageInfo2> {
    val RESPONSE_NAMES = listOf("endCursor", "hasNextPage")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PointLogsQuery.PageInfo2 {
        var endCursor: String? = null
        var hasNextPage: Boolean? = null
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // endCursor may be JSON null or absent; either way it stays null in PageInfo2.
                0 -> endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // hasNextPage!! makes the flag mandatory, so a response without it throws
        // NullPointerException when PageInfo2 is built.
        return PointLogsQuery.PageInfo2(
                endCursor = endCursor, 
                hasNextPage = hasNextPage!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PointLogsQuery.PageInfo2) {
        writer.name("endCursor")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
        writer.name("hasNextPage")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
    }
}
