package app.apollo

import app.graphql.adapter.MovementRewardsNoAdsAdapter
import format.CommodityOption
import java.util.Date

class MovementRewardsNoAdsQuery : S.I_2<MovementRewardsNoAdsQuery.Data> {
    override fun id(): String =
        "2adf2ca98fc0572bcd7ebf6b9325ffffbe7c8f739a89b87d49108947bd26fd0e"

    override fun c(): String =
        "movementRewardsNoAds"

    override fun d(): String = document()

    override fun a(writer: W.g, customScalarAdapters: S.q_2) {
        // This operation takes no variables.
    }

    override fun b(): S.b_2<Data> = S.d_2.d(MovementRewardsNoAdsAdapter, false)

    /**
     * Holds no state, so any two instances are equal and hash alike.
     */
    override fun equals(other: Any?): Boolean = other != null && other::class.java == MovementRewardsNoAdsQuery::class.java

    override fun hashCode(): Int = this::class.hashCode()

    data class Data(
        val movementRewardsNoAds: MovementRewardsNoAds,
    ) : S.D_2.a_2

    /**
     * Each property matches one field selected in document(), so change both together.
     */
    data class MovementRewardsNoAds(
        val activateAt: Date,
        val active: Boolean,
        val amountFirst: Int,
        val amountSecond: Int,
        val bottles: Int,
        val dailyLimit: Int,
        val percentageFirst: Int,
        val typeFirst: CommodityOption,
        val typeSecond: CommodityOption,
    )

    companion object {
        fun document(): String =
            "query movementRewardsNoAds { movementRewardsNoAds { activateAt active amountFirst amountSecond bottles dailyLimit percentageFirst typeFirst typeSecond } }"
    }
}
