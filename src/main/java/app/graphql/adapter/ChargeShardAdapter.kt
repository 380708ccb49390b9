package app.graphql.adapter

import app.apollo.ChargeShardQuery
import json.JsonReader
import json.JsonWriter

/**
 * Top level of the ChargeShardQuery data: chargeShard, then charged, then its counts, each level
 * required.
 */
object ChargeShardAdapter: ResponseAdapter<ChargeShardQuery.ChargeShardData> {
    private val RESPONSE_NAMES: List<String> = listOf("chargeShard")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChargeShardQuery.ChargeShardData {
        var chargeShard: ChargeShardQuery.ChargeShard? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> chargeShard = nonNull(ChargedAdapter).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // An absent chargeShard throws NullPointerException here instead of yielding empty data.
        return ChargeShardQuery.ChargeShardData(
            chargeShard = chargeShard!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChargeShardQuery.ChargeShardData) {
        writer.name("chargeShard")
        nonNull(ChargedAdapter).toJson(writer, customScalarAdapters, value.chargeShard)
    }
}
