package app.apollo

import app.graphql.adapter.SearchAdapter
import app.graphql.adapter.SearchInputAdapter
import format.SearchSort
import S.D_2
import S.F_2
import S.I_2
import S.b_2
import S.d_2
import S.q_2
import W.g

/**
 * Fetches one page of results. For the next page, pass the previous pageInfo.endCursor as
 * startCursor.
 */
data class SearchQuery(
    val keyword: String, val sort: SearchSort, val startCursor: F_2<String>
) :
    I_2<SearchQuery.Data> {
    override fun d(): String {
        return DOCUMENT
    }

    /**
     * Same as the operation name declared in DOCUMENT.
     */
    override fun c(): String {
        return "search"
    }

    override fun id(): String = SearchQuery.OPERATION_ID

    override fun a(writer: g, customScalarAdapters: q_2) {
      SearchInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun b(): b_2<Data> = d_2.d(SearchAdapter, false, 1, null)

  data class Data(
        val search: Search
    ) : D_2.a_2

  data class Search(
        val nodes: List<Node>?,
        val totalCount: Int,
        val pageInfo: PageInfo
    )

  data class Node(
        val commodityId: String,
        val imageUrl: String?,
        val lv3name: String?,
        val lv4name: String?,
        val makerName: String?,
        val name: String,
        val reviewCount: Int,
        val reviewScore: Double,
        val purchaseCount: Int
    )

  data class PageInfo(
        val hasNextPage: Boolean,
        val endCursor: String?
    )

  companion object {
        val OPERATION_ID: String =
            "02f8ed6b57e484cff0cd47b8ae90c34edcd0ad27deb8d070875599e3f4a42086"

        /**
         * ${'$'} puts a literal dollar sign in the text so the GraphQL variables are not read as
         * Kotlin templates. The page size is fixed at 20 here.
         */
        val DOCUMENT: String
            get() = "query search(${'$'}keyword: String!, ${'$'}sort: SearchSort!, ${'$'}startCursor: String) { search(query: ${'$'}keyword, sort: ${'$'}sort, first: 20, after: ${'$'}startCursor) { nodes { commodityId imageUrl lv3name lv4name makerName name reviewCount reviewScore purchaseCount } totalCount pageInfo { hasNextPage endCursor } } }"
    }
}
