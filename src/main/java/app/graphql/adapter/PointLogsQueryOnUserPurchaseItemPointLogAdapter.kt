/*
 * Reads and writes the field specific to UserPurchaseItemPointLog entries of PointLogsQuery, an
 * optional nested itemDetail object handled by PointLogsQueryItemDetailAdapter. fromJson reads
 * fields of an object that is already open, and toJson writes names without opening one, so the
 * caller supplies the surrounding braces.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.PointLogsQuery

object PointLogsQueryOnUserPurchaseItemPointLogAdapter : Adapter<PointLogsQuery.OnUserPurchaseItemPointLog> {
    val RESPONSE_NAMES = listOf("itemDetail")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PointLogsQuery.OnUserPurchaseItemPointLog {
        // Null when itemDetail is absent or JSON null; the nullable wrapper handles a JSON null
        // before PointLogsQueryItemDetailAdapter is reached.
        var itemDetail: PointLogsQuery.ItemDetail? = null
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> itemDetail = PointLogsQueryItemDetailAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return PointLogsQuery.OnUserPurchaseItemPointLog(
                itemDetail = itemDetail
        )
    }

    /**
     * This uses the same adapter chain as fromJson, so the read shape and the write shape stay aligned.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PointLogsQuery.OnUserPurchaseItemPointLog) {
        writer.name("itemDetail")
        PointLogsQueryItemDetailAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.itemDetail)
    }
}
