package app.graphql.adapter

import app.apollo.ListReviewsQuery
import S.b_2
import S.d_2
import S.q_2
import W.f
import W.g

object IdAdapter : b_2<ListReviewsQuery.MyLike> {
    @JvmField
    val RESPONSE_NAMES = listOf("id" )

    override fun b(reader: f, customScalarAdapters: q_2): ListReviewsQuery.MyLike {
        var id: String? = null

        loop@ while (true) {
            when (reader.b1(RESPONSE_NAMES)) {
                // A repeated id entry replaces the earlier value.
                0 -> id = d_2.a.b(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // id is required, so a MyLike without one throws NullPointerException.
        return ListReviewsQuery.MyLike(
            id = id!!
        )
    }

    override fun a(writer: g, customScalarAdapters: q_2, value: ListReviewsQuery.MyLike) {
        writer.I0("id")
        d_2.a.a(writer, customScalarAdapters, value.id)
    }
}
