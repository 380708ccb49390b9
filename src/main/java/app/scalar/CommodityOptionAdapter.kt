package app.scalar

import S.b_2
import S.q_2
import W.f
import W.g
import format.CommodityOption

object CommodityOptionAdapter : b_2<CommodityOption> {
    /**
     * A null string fails with NullPointerException; only strings reach safeValueOf.
     */
    override fun b(reader: f, customScalarAdapters: q_2): CommodityOption {
        return CommodityOption.safeValueOf(reader.nextString()!!)
    }

    /**
     * Writes rawValue so reading it back goes through safeValueOf.
     */
    override fun a(writer: g, customScalarAdapters: q_2, value: CommodityOption) {
        writer.p(value.rawValue)
    }
}
