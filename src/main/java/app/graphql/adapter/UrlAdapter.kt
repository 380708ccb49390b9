package app.graphql.adapter

import app.apollo.ListReviewsQuery
import S.b_2
import S.d_2
import S.q_2
import W.f
import W.g

object UrlAdapter : b_2<ListReviewsQuery.Image> {
    @JvmField
    val RESPONSE_NAMES = listOf("url" )

    override fun b(reader: f, customScalarAdapters: q_2): ListReviewsQuery.Image {
        var url: String? = null

        loop@ while (true) {
            when (reader.b1(RESPONSE_NAMES)) {
                0 -> url = d_2.i.b(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // url is not asserted, so an image without it is built with a null url instead of failing.
        return ListReviewsQuery.Image(
            url = url
        )
    }

    override fun a(writer: g, customScalarAdapters: q_2, value: ListReviewsQuery.Image) {
        writer.I0("url")
        d_2.i.a(writer, customScalarAdapters, value.url)
    }
}
