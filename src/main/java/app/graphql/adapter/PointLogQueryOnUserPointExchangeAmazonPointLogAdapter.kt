/*
 * Converts PointLogQuery.OnUserPointExchangeAmazonPointLog, whose only field is an optional list
 * of amazonDetail objects, each handled by PointLogQueryAmazonDetailAdapter inside obj(). Reading
 * and writing use the same obj().list().nullable() chain, so in both directions the elements are
 * non-null objects.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.PointLogQuery

object PointLogQueryOnUserPointExchangeAmazonPointLogAdapter : Adapter<PointLogQuery.OnUserPointExchangeAmazonPointLog> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PointLogQuery.OnUserPointExchangeAmazonPointLog {
        var _amazonDetail: List<PointLogQuery.AmazonDetail>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // nullable() turns a JSON null into null, and an absent key leaves _amazonDetail
                // at its initial null.
                0 -> _amazonDetail = PointLogQueryAmazonDetailAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return PointLogQuery.OnUserPointExchangeAmazonPointLog(amazonDetail = _amazonDetail)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PointLogQuery.OnUserPointExchangeAmazonPointLog) {
        // The key is always written, as null when amazonDetail is null.
        writer.name("amazonDetail")
        PointLogQueryAmazonDetailAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.amazonDetail)
    }

   /**
    * Index 0 in fromJson matches the only entry in this list.
    */
   val RESPONSE_NAMES = listOf("amazonDetail")
}
