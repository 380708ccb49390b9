package app.graphql.adapter

import app.apollo.ZenviRioValueSyncMutation
import S.b_2
import S.d_2
import S.q_2
import W.f
import W.g

object ZenviRioValueSyncAdapter : b_2<ZenviRioValueSyncMutation.Data2> {
    @JvmField
    val RESPONSE_NAMES = listOf("zenviRioValueSync" )

    override fun b(reader: f, customScalarAdapters: q_2): ZenviRioValueSyncMutation.Data2 {
        var zenviRioValueSync: ZenviRioValueSyncMutation.ZenviRioValueSync? = null

        loop@ while (true) {
            when (reader.b1(RESPONSE_NAMES)) {
                // Parsing is handed to BottleValueAdapter, which requires all four of its fields,
                // so a partial nested object fails there.
                0 -> zenviRioValueSync = d_2.d(BottleValueAdapter, false).b(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // A response lacking zenviRioValueSync throws here rather than yielding an empty
        // result.
        return ZenviRioValueSyncMutation.Data2(
            zenviRioValueSync = zenviRioValueSync!!
        )
    }

    override fun a(writer: g, customScalarAdapters: q_2, value: ZenviRioValueSyncMutation.Data2) {
        writer.I0("zenviRioValueSync")
        d_2.d(BottleValueAdapter, false).a(writer, customScalarAdapters, value.zenviRioValueSync)
    }
}
