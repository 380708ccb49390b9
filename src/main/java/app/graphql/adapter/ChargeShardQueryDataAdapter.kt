/*
 * Top-level adapter for the ChargeShard query's data. It maps the single "chargeShard" key to
 * ChargeShardQuery.ChargeShardData and hands the nested object to
 * ChargeShardQueryChargeShardAdapter, which in turn delegates to ChargeShardQueryChargedAdapter.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.ChargeShardQuery

object ChargeShardQueryDataAdapter: Adapter<ChargeShardQuery.ChargeShardData> {
    private val RESPONSE_NAMES: List<String> = listOf("chargeShard")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChargeShardQuery.ChargeShardData {
        var chargeShard: ChargeShardQuery.ChargeShard? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> chargeShard = ChargeShardQueryChargeShardAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // chargeShard is required. An absent key leaves it null, and the !! throws
        // NullPointerException.
        return ChargeShardQuery.ChargeShardData(
            chargeShard = chargeShard!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChargeShardQuery.ChargeShardData) {
        writer.name("chargeShard")
        // obj() writes the braces around the nested chargeShard object, because the nested
        // adapter's toJson emits only names and values.
        ChargeShardQueryChargeShardAdapter.obj().toJson(writer, customScalarAdapters, value.chargeShard)
    }
}
