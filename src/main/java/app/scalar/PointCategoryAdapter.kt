package app.scalar

import S.b_2
import S.q_2
import W.f
import W.g
import format.PointCategory

object PointCategoryAdapter : b_2<PointCategory> {
    /**
     * A null string throws NullPointerException before safeValueOf is reached.
     */
    override fun b(reader: f, customScalarAdapters: q_2): PointCategory {
        return PointCategory.safeValueOf(reader.nextString()!!)
    }

    /**
     * Writes rawValue, which reading passes back through safeValueOf.
     */
    override fun a(writer: g, customScalarAdapters: q_2, value: PointCategory) {
        writer.p(value.rawValue)
    }
}
