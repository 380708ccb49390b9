package app.graphql.adapter

import app.apollo.GetCommodityInfoExtMatterQuery

/** Writes the variables of [GetCommodityInfoExtMatterQuery]; only variables that are present are written. */
object CommodityKeywordInputAdapter : S.b_2<GetCommodityInfoExtMatterQuery> {
    override fun b(reader: W.f, customScalarAdapters: S.q_2): GetCommodityInfoExtMatterQuery {
        // Always throws, because this query's variables are only written and never read back.
        throw IllegalStateException("Input type used in output position")
    }

    override fun a(writer: W.g, customScalarAdapters: S.q_2, value: GetCommodityInfoExtMatterQuery) {

        // commodityId and keyword are written only when they are S.F_2.c_2. Otherwise the name is
        // left out as well.
        if (value.commodityId is S.F_2.c_2) {
            writer.I0("commodityId")
            S.d_2.e(S.d_2.i).a(writer, customScalarAdapters, value.commodityId)
        }

        if (value.keyword is S.F_2.c_2) {
            writer.I0("keyword")
            S.d_2.e(S.d_2.i).a(writer, customScalarAdapters, value.keyword)
        }
    }
}
