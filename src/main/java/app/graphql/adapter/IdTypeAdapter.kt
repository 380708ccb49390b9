package app.graphql.adapter

import app.apollo.MovementAdSettingsQuery
import app.scalar.StringScalarAdapterB
import format.ItemType

/** Reads and writes the optional `id` and `type` fields of [MovementAdSettingsQuery.Setting]. */
internal object IdTypeAdapter : S.b_2<MovementAdSettingsQuery.Setting> {
    /**
     * id is index 0 and type is index 1, matching the branches in b.
     */
    private val RESPONSE_NAMES = listOf("id", "type")

    override fun b(reader: W.f, customScalarAdapters: S.q_2): MovementAdSettingsQuery.Setting {
        var id: Int? = null
        var type: ItemType? = null
        while (true) {
            when (reader.b1(RESPONSE_NAMES)) {
                0 -> id = S.d_2.k.b(reader, customScalarAdapters)
                // type is read through StringScalarAdapterB, and the write in a must use the same
                // chain.
                1 -> type = S.d_2.b(StringScalarAdapterB).b(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing id or type is passed on as null.
        return MovementAdSettingsQuery.Setting(
            id = id,
            type = type,
        )
    }

    override fun a(writer: W.g, customScalarAdapters: S.q_2, value: MovementAdSettingsQuery.Setting) {
        writer.I0("id")
        S.d_2.k.a(writer, customScalarAdapters, value.id)

        writer.I0("type")
        S.d_2.b(StringScalarAdapterB).a(writer, customScalarAdapters, value.type)
    }
}
