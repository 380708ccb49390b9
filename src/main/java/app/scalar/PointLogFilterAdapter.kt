package app.scalar

import S.b_2
import S.q_2
import W.f
import W.g
import format.PointLogFilter

object PointLogFilterAdapter : b_2<PointLogFilter> {
    /**
     * A null string throws NullPointerException before safeValueOf is reached.
     */
    override fun b(reader: f, customScalarAdapters: q_2): PointLogFilter {
        return PointLogFilter.safeValueOf(reader.nextString()!!)
    }

    /**
     * Writes rawValue, which reading passes back through safeValueOf.
     */
    override fun a(writer: g, customScalarAdapters: q_2, value: PointLogFilter) {
        writer.p(value.rawValue)
    }
}
