package app.graphql.adapter

import S.b_2
import S.d_2
import S.q_2
import W.f
import W.g
import app.apollo.ListSummaryReviewsQuery

/**
 * Maps Image1.url. url stays null if the reader never reports the field; nothing here forces a
 * value.
 */
object UrlAdapter3 : b_2<ListSummaryReviewsQuery.Image1> {
    override fun b(reader: f, customScalarAdapters: q_2): ListSummaryReviewsQuery.Image1 {
        var _url: String? = null
        while (true) {
            when (reader.b1(RESPONSE_NAMES)) {
                0 -> _url = d_2.i.b(reader, customScalarAdapters)
                else -> break
            }
        }
        return ListSummaryReviewsQuery.Image1(
                url = _url
        )
    }

    override fun a(writer: g, customScalarAdapters: q_2, value: ListSummaryReviewsQuery.Image1) {
        writer.I0("url")
        d_2.i.a(writer, customScalarAdapters, value.url)
    }

   /**
    * Branch 0 matches "url".
    */
   val RESPONSE_NAMES = listOf("url")
}
