/*
 * Reads and writes the three required fields of a charge result (succeeded, previousCharge and
 * charged), each through a non-null scalar adapter.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.ChargeShardQuery

object ChargeShardQueryChargedAdapter: Adapter<ChargeShardQuery.Charged> {
    /**
     * selectName returns an index into this list, and the when branches below map 0, 1 and 2 to
     * succeeded, previousCharge and charged, so the order here and those branches must change
     * together.
     */
    private val RESPONSE_NAMES: List<String> = listOf("succeeded", "previousCharge", "charged")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChargeShardQuery.Charged {
        var succeeded: Boolean? = null
        var previousCharge: Int? = null
        var charged: Int? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> succeeded = BooleanAdapter.fromJson(reader, customScalarAdapters)
                // previousCharge and charged both use the non-null IntAdapter, so each parsed
                // value is a plain Int.
                1 -> previousCharge = IntAdapter.fromJson(reader, customScalarAdapters)
                2 -> charged = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // All three fields are required. For example, {"succeeded":true,"charged":5} leaves
        // previousCharge null, so its !! throws NullPointerException.
        return ChargeShardQuery.Charged(
            succeeded = succeeded!!,
            previousCharge = previousCharge!!,
            charged = charged!!
        )
    }

    /**
     * Writes the keys in the fixed order succeeded, previousCharge, charged and emits no braces of
     * its own. ChargeShardQueryChargeShardAdapter supplies the braces through obj().
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChargeShardQuery.Charged) {
        writer.name("succeeded")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.succeeded)
        writer.name("previousCharge")
        IntAdapter.toJson(writer, customScalarAdapters, value.previousCharge)
        writer.name("charged")
        IntAdapter.toJson(writer, customScalarAdapters, value.charged)
    }
}
