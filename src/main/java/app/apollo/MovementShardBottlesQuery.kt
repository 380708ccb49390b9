package app.apollo

import app.graphql.adapter.MovementShardAdapter

class MovementShardBottlesQuery : S.I_2<MovementShardBottlesQuery.Data> {
    override fun id(): String =
        "b5079a07d442793180ccf19051d42fdc822214d1de1b3d6780d52446e7b4adcf"

    override fun c(): String =
        "movementShardBottles"

    override fun d(): String = document()

    override fun a(writer: W.g, customScalarAdapters: S.q_2) {
        // This operation takes no variables.
    }

    override fun b(): S.b_2<Data> = S.d_2.d(MovementShardAdapter, false)

    /**
     * Holds no state, so any two instances are equal and share one hash.
     */
    override fun equals(other: Any?): Boolean = other != null && other::class.java == MovementShardBottlesQuery::class.java

    override fun hashCode(): Int = this::class.hashCode()

    data class Data(
        val movementShardBottles: MovementShardBottles,
    ) : S.D_2.a_2

    /**
     * Same fields and types as ZenviRioValueSyncMutation.ZenviRioValueSync. Each
     * property matches one field in document().
     */
    data class MovementShardBottles(
        val bottleValue: Double,
        val watchedNoAdsCount: Int,
        val watchedTutorial: Boolean,
        val watchedWithAdsCount: Int,
    )

    companion object {
        /**
         * The selection order matches the property order above.
         */
        fun document(): String =
            "query movementShardBottles { movementShardBottles { bottleValue watchedNoAdsCount watchedTutorial watchedWithAdsCount } }"
    }
}
