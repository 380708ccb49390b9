package app.graphql.adapter

import app.apollo.ListImageUseQuery

object ReviewWithImagesInUseAdapter : S.b_2<ListImageUseQuery.CommodityInfo> {
    val fieldNames = listOf(
            "reviewWithImagesInUse"
    )

    override fun b(reader: W.f, customScalarAdapters: S.q_2): ListImageUseQuery.CommodityInfo {
        var reviewWithImagesInUse: ListImageUseQuery.ReviewWithImagesInUse? = null

        while (true) {
            when (reader.b1(fieldNames)) {
                // Reading and writing share the same adapter chain around NodeListAdapter3;
                // changing one without the other breaks a round trip.
                0 -> reviewWithImagesInUse = S.d_2.b(S.d_2.c(NodeListAdapter3, false)).b(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing field leaves reviewWithImagesInUse null rather than failing.
        return ListImageUseQuery.CommodityInfo(reviewWithImagesInUse)
    }

    override fun a(writer: W.g, customScalarAdapters: S.q_2, value: ListImageUseQuery.CommodityInfo) {
        writer.I0("reviewWithImagesInUse")
        S.d_2.b(S.d_2.c(NodeListAdapter3, false)).a(writer, customScalarAdapters, value.reviewWithImagesInUse)
    }
}
