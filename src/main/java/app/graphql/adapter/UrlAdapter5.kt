package app.graphql.adapter

import app.apollo.ListImageUseQuery

object UrlAdapter5 : S.b_2<ListImageUseQuery.Image> {
    val fieldNames = listOf(
            "url"
    )

    override fun b(reader: W.f, customScalarAdapters: S.q_2): ListImageUseQuery.Image {
        var url: String? = null

        while (true) {
            when (reader.b1(fieldNames)) {
                0 -> url = S.d_2.i.b(reader, customScalarAdapters)
                else -> break
            }
        }

        // url is optional; an object without it yields an Image whose url is null.
        return ListImageUseQuery.Image(url)
    }

    override fun a(writer: W.g, customScalarAdapters: S.q_2, value: ListImageUseQuery.Image) {
        writer.I0("url")
        S.d_2.i.a(writer, customScalarAdapters, value.url)
    }
}
