/*
 * Declares a GraphQL query with no variables that reads the current shard state: whether it is
 * consumable, the daily remaining count and limit, the current charge, the consume point and the
 * allowed charge range. The runtime sends QUERY_DOCUMENT and parses the response with the data
 * adapter into Data2 and CurrentShard. Because the query carries no state, equality depends only
 * on the class.
 */
package app.apollo

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.adapter.GetCurrentShardQueryDataAdapter

/**
 * A plain class rather than a data class, because there are no properties to compare.
 */
class GetCurrentShardQuery : Query<GetCurrentShardQuery.Data2> {

    companion object {
        /**
         * The raw GraphQL document of this query.
         */
        val QUERY_DOCUMENT: String
            get() = "query getCurrentShard { currentShard { consumable dailyRemaining dailyLimit currentCharge consumePoint minChargeValue maxChargeValue } }"
    }

    override fun id(): String = "c666ef817c3909ff90565e574fb61de17e52f659643c60406896c15c2dc237b7"

    override fun document(): String = QUERY_DOCUMENT

    override fun name(): String = "getCurrentShard"

    override fun rootField(): CompiledField = rootDataField("Query")

    // This query has no variables to write.
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) = Unit

    override fun adapter(): Adapter<Data2> = GetCurrentShardQueryDataAdapter.obj()

    /**
     * Any two instances are equal because the query has no fields to differ on.
     */
    override fun equals(other: Any?): Boolean = other != null && other::class == this::class

    /**
     * Every instance returns the same hash, which keeps it consistent with equals.
     */
    override fun hashCode(): Int = this::class.hashCode()

    data class Data2(
            val currentShard: CurrentShard
    ) : Query.Data

    /**
     * All seven fields are non-null, so values such as dailyRemaining and dailyLimit can be used
     * without checks.
     */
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
