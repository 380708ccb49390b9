package app.apollo

import app.graphql.adapter.ZenviRioValueSyncAdapter
import app.graphql.adapter.ValueInputAdapter

/**
 * Equality and hashCode come from value alone, so two syncs of the same number compare equal.
 */
data class ZenviRioValueSyncMutation(val value: Double) : S.A_2<ZenviRioValueSyncMutation.Data> {
    override fun id(): String =
        "6216345f6abc242c33b16fa4de34e4d2199335c5d05ad8b1d38f25710db53946"

    override fun c(): String =
        "ZenviRioValueSync"

    override fun d(): String = document()

    override fun a(writer: W.g, customScalarAdapters: S.q_2) {
        ValueInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun b(): S.b_2<Data> = S.d_2.d(ZenviRioValueSyncAdapter, false)

    data class Data(
        val zenviRioValueSync: ZenviRioValueSync,
    ) : S.D_2.a_2

    /**
     * Same four fields and types as MovementShardBottlesQuery.MovementShardBottles.
     */
    data class ZenviRioValueSync(
        val bottleValue: Double,
        val watchedNoAdsCount: Int,
        val watchedTutorial: Boolean,
        val watchedWithAdsCount: Int,
    )

    companion object {
        /**
         * GraphQL Float! is non-null and double precision, matching the Double type of value.
         */
        fun document(): String =
            "mutation ZenviRioValueSync(\$value: Float!) { zenviRioValueSync(value: \$value) { bottleValue watchedNoAdsCount watchedTutorial watchedWithAdsCount } }"
    }
}
