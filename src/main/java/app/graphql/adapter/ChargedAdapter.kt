package app.graphql.adapter

import app.apollo.ChargeShardQuery
import json.JsonReader
import json.JsonWriter

/**
 * Wraps the single required "charged" field of a ChargeShard result, delegating its contents to
 * ChargeResultAdapter.
 */
object ChargedAdapter: ResponseAdapter<ChargeShardQuery.ChargeShard> {
    private val RESPONSE_NAMES: List<String> = listOf("charged")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChargeShardQuery.ChargeShard {
        var charged: ChargeShardQuery.Charged? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> charged = nonNull(ChargeResultAdapter).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing "charged" key leaves the local null, so the !! below throws
        // NullPointerException.
        return ChargeShardQuery.ChargeShard(
            charged = charged!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChargeShardQuery.ChargeShard) {
        writer.name("charged")
        nonNull(ChargeResultAdapter).toJson(writer, customScalarAdapters, value.charged)
    }
}
