package app.graphql.adapter

import app.apollo.ListImageUseQuery

object CommodityInfoAdapter4 : S.b_2<ListImageUseQuery.Data2> {
    val fieldNames = listOf(
            "commodityInfo"
    )

    override fun b(reader: W.f, customScalarAdapters: S.q_2): ListImageUseQuery.Data2 {
        var commodityInfo: ListImageUseQuery.CommodityInfo? = null

        while (true) {
            when (reader.b1(fieldNames)) {
               // The nested object is read by ReviewWithImagesInUseAdapter, the same adapter a
               // uses for writing.
               0 -> commodityInfo = S.d_2.c(ReviewWithImagesInUseAdapter, false).b(reader, customScalarAdapters)
                else -> break
            }
        }

        // commodityInfo is required, so input without it throws NullPointerException at !!.
        return ListImageUseQuery.Data2(commodityInfo!!)
    }

    override fun a(writer: W.g, customScalarAdapters: S.q_2, value: ListImageUseQuery.Data2) {
        writer.I0("commodityInfo")
        S.d_2.c(ReviewWithImagesInUseAdapter, false).a(writer, customScalarAdapters, value.commodityInfo)
    }
}
