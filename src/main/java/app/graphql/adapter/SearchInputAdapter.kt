package app.graphql.adapter

import app.apollo.SearchQuery
import app.scalar.SearchSortAdapter
import S.F_2
import S.b_2
import S.d_2
import S.q_2
import W.f
import W.g

object SearchInputAdapter : b_2<SearchQuery> {
    /**
     * This type is only written. Reading it always throws IllegalStateException.
     */
    override fun b(reader: f, customScalarAdapters: q_2): SearchQuery {
      throw IllegalStateException("Input type used in output position")
    }

    override fun a(writer: g, customScalarAdapters: q_2, value: SearchQuery) {
        writer.I0("keyword")
        d_2.a.a(writer, customScalarAdapters, value.keyword)

        writer.I0("sort")
        // keyword and sort are always written, unlike startCursor below.
        SearchSortAdapter.a(writer, customScalarAdapters, value.sort)
        // The cursor is only written when it was explicitly given
        if (value.startCursor is F_2.c_2) {
          writer.I0("startCursor")
          d_2.e(d_2.i).a(writer, customScalarAdapters, value.startCursor)
        }
    }
}
