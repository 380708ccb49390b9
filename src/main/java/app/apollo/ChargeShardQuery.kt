package app.apollo

import app.graphql.adapter.ChargeShardAdapter

class ChargeShardQuery() : S.I_2<ChargeShardQuery.ChargeShardData> {
    data class ChargeShardData(val chargeShard: ChargeShard) : S.D_2.a_2 {
        override fun toString() = "Data(chargeShard=$chargeShard)"
    }

    data class ChargeShard(val charged: Charged)

    /**
     * These fields mirror the selection set in getQuery; the wrapper field and the inner count are
     * both named charged.
     */
    data class Charged(
        val succeeded: Boolean,
        val previousCharge: Int,
        val charged: Int
    )

    // Writes the operation variables; this query has none
    override fun a(writer: W.g, customScalarAdapters: S.q_2) {}

    // Adapter that reads the response data
    override fun b(): S.b_2<ChargeShardData> = S.d_2.d(ChargeShardAdapter)

    // Operation name
    override fun c(): String = "chargeShard"

    // Operation document
    override fun d(): String = getQuery()

    /**
     * No variables, so all instances are equal; hashCode returns the class hash to match.
     */
    override fun equals(other: Any?) = other != null && this::class == other::class

    override fun hashCode() = this::class.hashCode()

    override fun id() = "bc67f54c7e085bbd48707b9822befe2f71c34f102ac6acd6754eaf0b5736b6bf"

    companion object {
        fun getQuery(): String {
            return "query chargeShard { chargeShard { charged { succeeded previousCharge charged } } }"
        }
    }
}
