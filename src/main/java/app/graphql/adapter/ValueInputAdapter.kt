package app.graphql.adapter

import app.apollo.ZenviRioValueSyncMutation
import S.b_2
import S.d_2
import S.q_2
import W.f
import W.g

object ValueInputAdapter : b_2<ZenviRioValueSyncMutation> {
    /**
     * This type is written, never read: reading throws IllegalStateException, and value is the
     * only field sent.
     */
    override fun b(reader: f, customScalarAdapters: q_2): ZenviRioValueSyncMutation {
      throw IllegalStateException("Input type used in output position")
    }

    override fun a(writer: g, customScalarAdapters: q_2, value: ZenviRioValueSyncMutation) {
        writer.I0("value")
        d_2.c.a(writer, customScalarAdapters, value.value)
    }
}
