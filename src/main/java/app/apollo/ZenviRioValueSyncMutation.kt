/*
 * Sends one Double to the server as the non-null GraphQL Float variable value. It gets back the
 * same four fields that MovementShardBottlesQuery reads. serializeVariables() hands this instance
 * to the variables adapter, which writes value into the request, and adapter() parses the reply
 * into Data2 around one ZenviRioValueSync.
 */
package app.apollo

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.adapter.ZenviRioValueSyncMutationDataAdapter
import app.graphql.adapter.ZenviRioValueSyncMutationVariablesAdapter

/**
 * As a data class, it takes equality and hashing from value alone. ZenviRioValueSyncMutation(2.5)
 * equals another instance built with 2.5 but not one built with 3.0, so no hand-written equals is
 * needed.
 */
data class ZenviRioValueSyncMutation(val value: Double) : Mutation<ZenviRioValueSyncMutation.Data2> {
    override fun id(): String =
        "6216345f6abc242c33b16fa4de34e4d2199335c5d05ad8b1d38f25710db53946"

    override fun name(): String =
        "ZenviRioValueSync"

    override fun rootField(): CompiledField = rootDataField("Mutation")

    override fun document(): String = ZenviRioValueSyncMutation.document()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        ZenviRioValueSyncMutationVariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data2> = ZenviRioValueSyncMutationDataAdapter.obj(false)

    data class Data2(
        val zenviRioValueSync: ZenviRioValueSync,
    ) : Mutation.Data

    data class ZenviRioValueSync(
        val bottleValue: Double,
        val watchedNoAdsCount: Int,
        val watchedTutorial: Boolean,
        val watchedWithAdsCount: Int,
    )

    companion object {
        fun document(): String =
            "mutation ZenviRioValueSync(\$value: Float!) { zenviRioValueSync(value: \$value) { bottleValue watchedNoAdsCount watchedTutorial watchedWithAdsCount } }"
    }
}
