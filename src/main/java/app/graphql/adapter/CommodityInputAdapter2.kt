package app.graphql.adapter

import app.apollo.ListImageUseQuery

object CommodityInputAdapter2 : S.b_2<ListImageUseQuery> {
    /**
     * Reading always throws here. Only writing commodityId is supported.
     */
    override fun b(reader: W.f, customScalarAdapters: S.q_2): ListImageUseQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun a(writer: W.g, customScalarAdapters: S.q_2, value: ListImageUseQuery) {
        writer.I0("commodityId")
        S.d_2.a.a(writer, customScalarAdapters, value.commodityId)
    }
}
