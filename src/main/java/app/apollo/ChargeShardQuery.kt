/*
 * Describes a GraphQL query with no variables that asks chargeShard for its charged result: a
 * success flag plus previous and current charge values. ChargeShardQueryDataAdapter turns the
 * response into ChargeShardData, and because the query holds no state, serializeVariables writes
 * nothing and all instances compare equal.
 */
package app.apollo

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.adapter.ChargeShardQueryDataAdapter

class ChargeShardQuery() : Query<ChargeShardQuery.ChargeShardData> {
    data class ChargeShardData(val chargeShard: ChargeShard) : Query.Data {
        override fun toString() = "Data(chargeShard=$chargeShard)"
    }

    data class ChargeShard(val charged: Charged)

    /**
     * All three fields are non-null Kotlin types, and previousCharge and charged are kept exactly
     * as received, with no check here of how the two relate.
     */
    data class Charged(
        val succeeded: Boolean,
        val previousCharge: Int,
        val charged: Int
    )

    // Writes the operation variables; this query has none
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {}

    // Adapter that reads the response data
    override fun adapter(): Adapter<ChargeShardData> = ChargeShardQueryDataAdapter.obj()

    // Operation name
    override fun name(): String = "chargeShard"

    override fun rootField(): CompiledField = rootDataField("Query")

    // Operation document
    override fun document(): String = getQuery()

    override fun equals(other: Any?) = other != null && this::class == other::class

    override fun hashCode() = this::class.hashCode()

    override fun id() = "bc67f54c7e085bbd48707b9822befe2f71c34f102ac6acd6754eaf0b5736b6bf"

    companion object {
        fun getQuery(): String {
            return "query chargeShard { chargeShard { charged { succeeded previousCharge charged } } }"
        }
    }
}
