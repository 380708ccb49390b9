package app.scalar

import S.b_2
import S.q_2
import W.f
import W.g
import format.ItemType

object ItemTypeAdapter : b_2<ItemType> {
    /**
     * A null string throws NullPointerException before safeValueOf runs.
     */
    override fun b(reader: f, customScalarAdapters: q_2): ItemType {
        return ItemType.safeValueOf(reader.nextString()!!)
    }

    /**
     * Writes rawValue, the same form that reading expects.
     */
    override fun a(writer: g, customScalarAdapters: q_2, value: ItemType) {
        writer.p(value.rawValue)
    }
}
