package app.graphql.adapter

import app.apollo.MovementAdSettingsQuery

/** Reads and writes the optional `dailyLimit` and `settings` fields of [MovementAdSettingsQuery.MovementAdSettings2]. */
internal object DailyLimitSettingsAdapter : S.b_2<MovementAdSettingsQuery.MovementAdSettings2> {
    /**
     * Index 0 feeds dailyLimit and index 1 feeds settings, so reordering this list swaps them in
     * b.
     */
    private val RESPONSE_NAMES = listOf("dailyLimit", "settings")

    override fun b(reader: W.f, customScalarAdapters: S.q_2): MovementAdSettingsQuery.MovementAdSettings2 {
        var dailyLimit: Int? = null
        var settings: List<MovementAdSettingsQuery.Setting>? = null
        while (true) {
            when (reader.b1(RESPONSE_NAMES)) {
                0 -> dailyLimit = S.d_2.k.b(reader, customScalarAdapters)
                1 -> settings = S.d_2.b(S.d_2.a(S.d_2.d(IdTypeAdapter, false))).b(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both fields stay null when absent, and nothing here throws.
        return MovementAdSettingsQuery.MovementAdSettings2(
            dailyLimit = dailyLimit,
            settings = settings,
        )
    }

    override fun a(writer: W.g, customScalarAdapters: S.q_2, value: MovementAdSettingsQuery.MovementAdSettings2) {
        writer.I0("dailyLimit")
        S.d_2.k.a(writer, customScalarAdapters, value.dailyLimit)

        writer.I0("settings")
        // Must stay the same wrapper chain around IdTypeAdapter as in b.
        S.d_2.b(S.d_2.a(S.d_2.d(IdTypeAdapter, false))).a(writer, customScalarAdapters, value.settings)
    }
}
