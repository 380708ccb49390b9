/*
 * Fetches the current bottle value and the watch counters through a GraphQL query with no
 * variables. The Apollo runtime takes the request text from document() and hands the JSON reply to
 * adapter(), which yields Data2 holding one MovementShardBottles. ZenviRioValueSyncMutation
 * returns the same record shape, so both replies carry matching data.
 */
package app.apollo

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.adapter.MovementShardBottlesQueryDataAdapter

class MovementShardBottlesQuery : Query<MovementShardBottlesQuery.Data2> {
    override fun id(): String =
        "b5079a07d442793180ccf19051d42fdc822214d1de1b3d6780d52446e7b4adcf"

    override fun name(): String =
        "movementShardBottles"

    /**
     * The root is the Query type, matching the query keyword in document().
     */
    override fun rootField(): CompiledField = rootDataField("Query")

    override fun document(): String = MovementShardBottlesQuery.document()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // This operation takes no variables.
    }

    override fun adapter(): Adapter<Data2> = MovementShardBottlesQueryDataAdapter.obj(false)

    /**
     * Any non-null object of this exact class counts as equal, since there are no fields to
     * compare. hashCode() comes from the class alone, so equal instances always share it.
     */
    override fun equals(other: Any?): Boolean = other != null && other::class.java == MovementShardBottlesQuery::class.java

    override fun hashCode(): Int = this::class.hashCode()

    data class Data2(
        val movementShardBottles: MovementShardBottles,
    ) : Query.Data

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
        fun document(): String =
            "query movementShardBottles { movementShardBottles { bottleValue watchedNoAdsCount watchedTutorial watchedWithAdsCount } }"
    }
}
