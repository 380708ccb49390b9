package app.graphql.adapter

import S.F_2
import S.b_2
import S.d_2
import S.q_2
import W.f
import W.g
import app.apollo.ListCommodityPriceQuery
import app.scalar.StringScalarAdapterA

/**
 * This adapter only writes: b always throws.
 */
object ProductQueryInputAdapter : b_2<ListCommodityPriceQuery> {
    override fun b(reader: f, customScalarAdapters: q_2): ListCommodityPriceQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun a(writer: g, customScalarAdapters: q_2, value: ListCommodityPriceQuery) {
        writer.I0("commodityId")
        d_2.a.a(writer, customScalarAdapters, value.commodityId)
        // phoneNumber and first are written only when they are F_2.c_2. Otherwise the key is left
        // out entirely.
        if(value.phoneNumber is F_2.c_2) {
            writer.I0("phoneNumber")
            d_2.e(d_2.i).a(writer, customScalarAdapters, value.phoneNumber as F_2.c_2)
        }
        // sort and commodityId are always written.
        writer.I0("sort")
        StringScalarAdapterA.instance.a(writer, customScalarAdapters, value.sort)
        if(value.first is F_2.c_2) {
            writer.I0("first")
            d_2.e(d_2.k).a(writer, customScalarAdapters, value.first as F_2.c_2)
        }
    }
}
