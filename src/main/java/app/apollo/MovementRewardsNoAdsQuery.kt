/*
 * Describes a GraphQL query with no variables for the apollo3 runtime. document() gives the
 * request text, and adapter() reads the reply into Data2, which wraps one MovementRewardsNoAds2
 * record. Instances hold no state, so equals() treats any two as equal and hashCode() agrees with
 * that.
 */
package app.apollo

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.adapter.MovementRewardsNoAdsQueryDataAdapter
import format.CommodityOption
import java.util.Date

class MovementRewardsNoAdsQuery : Query<MovementRewardsNoAdsQuery.Data2> {
    override fun id(): String =
        "2adf2ca98fc0572bcd7ebf6b9325ffffbe7c8f739a89b87d49108947bd26fd0e"

    override fun name(): String =
        "movementRewardsNoAds"

    override fun rootField(): CompiledField = rootDataField("Query")

    override fun document(): String = MovementRewardsNoAdsQuery.document()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // This operation takes no variables.
    }

    /**
     * Wraps the generated data adapter as an object adapter; false means the JSON is read as it
     * streams, with no buffering first.
     */
    override fun adapter(): Adapter<Data2> = MovementRewardsNoAdsQueryDataAdapter.obj(false)

    override fun equals(other: Any?): Boolean = other != null && other::class.java == MovementRewardsNoAdsQuery::class.java

    override fun hashCode(): Int = this::class.hashCode()

    data class Data2(
        val movementRewardsNoAds: MovementRewardsNoAds2,
    ) : Query.Data

    /**
     * JSON has no date type, so the adapter from adapter() must build activateAt from whatever
     * value the response carries; every property is non-null.
     */
    data class MovementRewardsNoAds2(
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
