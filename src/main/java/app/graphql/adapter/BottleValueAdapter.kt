package app.graphql.adapter

import app.apollo.ZenviRioValueSyncMutation
import S.b_2
import S.d_2
import S.q_2
import W.f
import W.g

object BottleValueAdapter : b_2<ZenviRioValueSyncMutation.ZenviRioValueSync> {
    /**
     * Keep this list and the branch numbers below in the same order: 0 bottleValue, 1
     * watchedNoAdsCount, 2 watchedTutorial, 3 watchedWithAdsCount. A mismatch between the two Int
     * counts would not fail, only misassign them.
     */
    @JvmField
    val RESPONSE_NAMES = listOf("bottleValue" ,"watchedNoAdsCount" ,"watchedTutorial" ,"watchedWithAdsCount" )

    override fun b(reader: f, customScalarAdapters: q_2): ZenviRioValueSyncMutation.ZenviRioValueSync {
        var bottleValue: Double? = null
        var watchedNoAdsCount: Int? = null
        var watchedTutorial: Boolean? = null
        var watchedWithAdsCount: Int? = null

        loop@ while (true) {
            when (reader.b1(RESPONSE_NAMES)) {
                0 -> bottleValue = d_2.c.b(reader, customScalarAdapters)
                1 -> watchedNoAdsCount = d_2.b.b(reader, customScalarAdapters)
                2 -> watchedTutorial = d_2.f.b(reader, customScalarAdapters)
                3 -> watchedWithAdsCount = d_2.b.b(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // All four fields are required. The first one still null throws NullPointerException, and
        // no object is built.
        return ZenviRioValueSyncMutation.ZenviRioValueSync(
            bottleValue = bottleValue!!,
            watchedNoAdsCount = watchedNoAdsCount!!,
            watchedTutorial = watchedTutorial!!,
            watchedWithAdsCount = watchedWithAdsCount!!
        )
    }

    override fun a(writer: g, customScalarAdapters: q_2, value: ZenviRioValueSyncMutation.ZenviRioValueSync) {
        writer.I0("bottleValue")
        d_2.c.a(writer, customScalarAdapters, value.bottleValue)

        writer.I0("watchedNoAdsCount")
        d_2.b.a(writer, customScalarAdapters, value.watchedNoAdsCount)

        writer.I0("watchedTutorial")
        d_2.f.a(writer, customScalarAdapters, value.watchedTutorial)

        writer.I0("watchedWithAdsCount")
        d_2.b.a(writer, customScalarAdapters, value.watchedWithAdsCount)
    }
}
