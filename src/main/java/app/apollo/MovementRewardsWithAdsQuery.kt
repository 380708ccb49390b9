package app.apollo

import app.graphql.adapter.MovementRewardsWithAdsAdapter
import java.util.Date

class MovementRewardsWithAdsQuery : S.I_2<MovementRewardsWithAdsQuery.Data> {
    override fun id(): String =
        "fa2196bb0f6591bf820b56e99383f4b98bfef7bc0ac8c12171b16169ccc15f9b"

    override fun c(): String =
        "movementRewardsWithAds"

    override fun d(): String = document()

    override fun a(writer: W.g, customScalarAdapters: S.q_2) {
        // This operation takes no variables.
    }

    override fun b(): S.b_2<Data> = S.d_2.d(MovementRewardsWithAdsAdapter, false)

    /**
     * Holds no state, so any two instances are equal and share one hash.
     */
    override fun equals(other: Any?): Boolean = other != null && other::class.java == MovementRewardsWithAdsQuery::class.java

    override fun hashCode(): Int = this::class.hashCode()

    data class Data(
        val movementRewardsWithAds: MovementRewardsWithAds,
    ) : S.D_2.a_2

    /**
     * Each property matches one field selected in document(), so keep both in step.
     */
    data class MovementRewardsWithAds(
        val activateAt: Date,
        val active: Boolean,
        val bottles: Int,
        val norroVikMax: Int,
        val norroVikMin: Int,
    )

    companion object {
        fun document(): String =
            "query movementRewardsWithAds { movementRewardsWithAds { activateAt active bottles norroVikMax norroVikMin } }"
    }
}
