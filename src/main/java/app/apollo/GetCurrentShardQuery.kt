package app.apollo

import S.D_2
import S.I_2
import S.b_2
import S.d
import S.q_2
import W.g
import app.graphql.adapter.ShardAdapter

class GetCurrentShardQuery : I_2<GetCurrentShardQuery.Data> {

    companion object {
        /**
         * The raw GraphQL document of this query.
         */
        val QUERY_DOCUMENT: String
            get() = "query getCurrentShard { currentShard { consumable dailyRemaining dailyLimit currentCharge consumePoint minChargeValue maxChargeValue } }"
    }

    override fun id(): String = "c666ef817c3909ff90565e574fb61de17e52f659643c60406896c15c2dc237b7"

    override fun d(): String = QUERY_DOCUMENT

    /**
     * Must equal the operation name in QUERY_DOCUMENT.
     */
    override fun c(): String = "getCurrentShard"

    // This query has no variables to write.
    override fun a(writer: g, customScalarAdapters: q_2) = Unit

    override fun b(): b_2<Data> = ShardAdapter.d()

    /**
     * The query holds no state, so any two instances are equal. The class is final, so comparing
     * exact classes is enough.
     */
    override fun equals(other: Any?): Boolean = other != null && other::class == this::class

    /**
     * Consistent with equals: every instance has the same hash.
     */
    override fun hashCode(): Int = this::class.hashCode()

    data class Data(
            val currentShard: CurrentShard
    ) : D_2.a_2

    data class CurrentShard(
            val consumable: Boolean,
            val dailyRemaining: Int,
            val dailyLimit: Int,
            val currentCharge: Int,
            val consumePoint: Int,
            val minChargeValue: Int,
            val maxChargeValue: Int
    )
}
