package app.graphql.adapter

import app.apollo.GetCommodityInfoExtMatterQuery

/** Reads and writes the optional `uri` and `imageTypeId` fields of [GetCommodityInfoExtMatterQuery.Image]. */
internal object ImageInfoAdapter : S.b_2<GetCommodityInfoExtMatterQuery.Image> {
    /**
     * uri is index 0 and imageTypeId is index 1, and the branches in b depend on this order.
     */
    private val RESPONSE_NAMES = listOf("uri", "imageTypeId")

    override fun b(reader: W.f, customScalarAdapters: S.q_2): GetCommodityInfoExtMatterQuery.Image {
        var uri: String? = null
        var imageTypeId: Int? = null
        while (true) {
            when (reader.b1(RESPONSE_NAMES)) {
                0 -> uri = S.d_2.i.b(reader, customScalarAdapters)
                1 -> imageTypeId = S.d_2.k.b(reader, customScalarAdapters)
                else -> break
            }
        }
        // Either field may be missing from the response and is then passed on as null.
        return GetCommodityInfoExtMatterQuery.Image(
            uri = uri,
            imageTypeId = imageTypeId,
        )
    }

    /**
     * Both names are always written, even when the value is null.
     */
    override fun a(writer: W.g, customScalarAdapters: S.q_2, value: GetCommodityInfoExtMatterQuery.Image) {
        writer.I0("uri")
        S.d_2.i.a(writer, customScalarAdapters, value.uri)

        writer.I0("imageTypeId")
        S.d_2.k.a(writer, customScalarAdapters, value.imageTypeId)
    }
}
