/*
 * Runs a GraphQL query with no variables, shaped like the no-ads rewards query but selecting only
 * five fields. document() holds the request text, and adapter() reads the reply into Data2 around
 * one MovementRewardsWithAds. Equality depends on the class alone, since the type has no fields.
 */
package app.apollo

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.adapter.MovementRewardsWithAdsQueryDataAdapter
import java.util.Date

class MovementRewardsWithAdsQuery : Query<MovementRewardsWithAdsQuery.Data2> {
    /**
     * This is a fixed constant; Apollo can send it in place of the full document text when
     * persisted queries are used.
     */
    override fun id(): String =
        "fa2196bb0f6591bf820b56e99383f4b98bfef7bc0ac8c12171b16169ccc15f9b"

    override fun name(): String =
        "movementRewardsWithAds"

    override fun rootField(): CompiledField = rootDataField("Query")

    override fun document(): String = MovementRewardsWithAdsQuery.document()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // This operation takes no variables.
    }

    override fun adapter(): Adapter<Data2> = MovementRewardsWithAdsQueryDataAdapter.obj(false)

    override fun equals(other: Any?): Boolean = other != null && other::class.java == MovementRewardsWithAdsQuery::class.java

    override fun hashCode(): Int = this::class.hashCode()

    data class Data2(
        val movementRewardsWithAds: MovementRewardsWithAds,
    ) : Query.Data

    /**
     * The property names mirror the field names selected in document(), in the same order.
     * activateAt arrives as a JSON value and must be turned into a Date by the data adapter.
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
