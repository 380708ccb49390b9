package app.graphql.adapter

import app.apollo.ZenviRioTutorialWatchedMutation
import S.b_2
import S.d_2
import S.q_2
import W.f
import W.g

object SucceededAdapter : b_2<ZenviRioTutorialWatchedMutation.ZenviRioTutorialWatched> {
    @JvmField
    val RESPONSE_NAMES = listOf("succeeded" )

    override fun b(reader: f, customScalarAdapters: q_2): ZenviRioTutorialWatchedMutation.ZenviRioTutorialWatched {
        var succeeded: Boolean? = null

        loop@ while (true) {
            when (reader.b1(RESPONSE_NAMES)) {
                0 -> succeeded = d_2.f.b(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // succeeded!! throws NullPointerException if succeeded is still null here, so a missing
        // flag fails the whole parse instead of defaulting to false.
        return ZenviRioTutorialWatchedMutation.ZenviRioTutorialWatched(
            succeeded = succeeded!!
        )
    }

    override fun a(writer: g, customScalarAdapters: q_2, value: ZenviRioTutorialWatchedMutation.ZenviRioTutorialWatched) {
        writer.I0("succeeded")
        d_2.f.a(writer, customScalarAdapters, value.succeeded)
    }
}
