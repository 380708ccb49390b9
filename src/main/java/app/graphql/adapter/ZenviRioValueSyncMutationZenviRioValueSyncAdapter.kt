/*
 * Maps the zenviRioValueSync result of ZenviRioValueSyncMutation. It holds a Double bottleValue,
 * two Int counters and a Boolean watchedTutorial, all required. Keys are read in any order and
 * written in the order of RESPONSE_NAMES.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.ZenviRioValueSyncMutation

object ZenviRioValueSyncMutationZenviRioValueSyncAdapter : Adapter<ZenviRioValueSyncMutation.ZenviRioValueSync> {
    /**
     * Indexes 0 to 3 in fromJson follow this order; watchedTutorial, for example, is 2. Adding or
     * moving a name means renumbering the when branches.
     */
    @JvmField
    val RESPONSE_NAMES = listOf("bottleValue" ,"watchedNoAdsCount" ,"watchedTutorial" ,"watchedWithAdsCount" )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZenviRioValueSyncMutation.ZenviRioValueSync {
        var bottleValue: Double? = null
        var watchedNoAdsCount: Int? = null
        var watchedTutorial: Boolean? = null
        var watchedWithAdsCount: Int? = null

        // Each matched key fills its own variable whatever the key order, and the loop ends on any
        // result outside 0 to 3.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> bottleValue = DoubleAdapter.fromJson(reader, customScalarAdapters)
                1 -> watchedNoAdsCount = IntAdapter.fromJson(reader, customScalarAdapters)
                2 -> watchedTutorial = BooleanAdapter.fromJson(reader, customScalarAdapters)
                3 -> watchedWithAdsCount = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // Every field is checked with !!, so a response missing even one of the four, for example
        // watchedWithAdsCount, throws NullPointerException instead of giving a partial result.
        return ZenviRioValueSyncMutation.ZenviRioValueSync(
            bottleValue = bottleValue!!,
            watchedNoAdsCount = watchedNoAdsCount!!,
            watchedTutorial = watchedTutorial!!,
            watchedWithAdsCount = watchedWithAdsCount!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZenviRioValueSyncMutation.ZenviRioValueSync) {
        // toJson writes all four fields unconditionally, since none of them can be null.
        writer.name("bottleValue")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.bottleValue)

        writer.name("watchedNoAdsCount")
        IntAdapter.toJson(writer, customScalarAdapters, value.watchedNoAdsCount)

        writer.name("watchedTutorial")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.watchedTutorial)

        writer.name("watchedWithAdsCount")
        IntAdapter.toJson(writer, customScalarAdapters, value.watchedWithAdsCount)
    }
}
