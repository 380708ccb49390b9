/*
 * Converts the chargeShard object of a ChargeShard response between JSON and
 * ChargeShardQuery.ChargeShard. It sits between ChargeShardQueryDataAdapter above and
 * ChargeShardQueryChargedAdapter below.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.ChargeShardQuery

/**
 * Wraps the single required "charged" field of a ChargeShard result, delegating its contents to
 * ChargeShardQueryChargedAdapter.
 */
object ChargeShardQueryChargeShardAdapter: Adapter<ChargeShardQuery.ChargeShard> {
    private val RESPONSE_NAMES: List<String> = listOf("charged")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChargeShardQuery.ChargeShard {
        var charged: ChargeShardQuery.Charged? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() makes the reader enter and leave the charged object around the nested
                // adapter's field reads. A repeated "charged" key returns index 0 again, and the
                // later value overwrites the earlier one.
                0 -> charged = ChargeShardQueryChargedAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If the response has no "charged" key, charged stays null and the !! throws
        // NullPointerException rather than building a partial result.
        return ChargeShardQuery.ChargeShard(
            charged = charged!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChargeShardQuery.ChargeShard) {
        writer.name("charged")
        ChargeShardQueryChargedAdapter.obj().toJson(writer, customScalarAdapters, value.charged)
    }
}
