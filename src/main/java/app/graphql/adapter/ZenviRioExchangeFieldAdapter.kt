package app.graphql.adapter

import app.apollo.ZenviRioExchangeMutation

/** Reads and writes the required `zenviRioExchange` field of [ZenviRioExchangeMutation.Data2]. */
internal object ZenviRioExchangeFieldAdapter : S.b_2<ZenviRioExchangeMutation.Data2> {
    /**
     * Positions in this list must line up with the numbered branches in b.
     */
    private val RESPONSE_NAMES = listOf("zenviRioExchange")

    override fun b(reader: W.f, customScalarAdapters: S.q_2): ZenviRioExchangeMutation.Data2 {
        var zenviRioExchange: ZenviRioExchangeMutation.ZenviRioExchange? = null
        while (true) {
            when (reader.b1(RESPONSE_NAMES)) {
                0 -> zenviRioExchange = S.d_2.d(RewardAdapter, false).b(reader, customScalarAdapters)
                else -> break
            }
        }
        // A response without zenviRioExchange makes `!!` throw NullPointerException instead
        // of returning Data2.
        return ZenviRioExchangeMutation.Data2(
            zenviRioExchange = zenviRioExchange!!,
        )
    }

    override fun a(writer: W.g, customScalarAdapters: S.q_2, value: ZenviRioExchangeMutation.Data2) {
        writer.I0("zenviRioExchange")
        // Keep this adapter chain identical to the one used for reading in b.
        S.d_2.d(RewardAdapter, false).a(writer, customScalarAdapters, value.zenviRioExchange)
    }
}
