/*
 * Defines a paginated GraphQL search query. The keyword, sort and optional cursor are written out
 * as variables by a generated variables adapter, and the reply is decoded into Data2, then Search,
 * which holds a Node list and a PageInfo2. Because SearchQuery is a data class, two queries with
 * equal variables compare equal.
 */
package app.apollo

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.adapter.SearchQueryDataAdapter
import app.graphql.adapter.SearchQueryVariablesAdapter
import format.SearchSort

/**
 * To fetch the next page, pass pageInfo.endCursor back as startCursor while hasNextPage is true;
 * Optional lets the first request leave the cursor absent.
 */
data class SearchQuery(
    val keyword: String, val sort: SearchSort, val startCursor: Optional<String>
) :
    Query<SearchQuery.Data2> {
    override fun document(): String {
        return DOCUMENT
    }

    override fun name(): String {
        return "search"
    }

    override fun rootField(): CompiledField = rootDataField("Query")

    override fun id(): String = SearchQuery.OPERATION_ID

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
      SearchQueryVariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data2> = SearchQueryDataAdapter.obj()

  data class Data2(
        val search: Search
    ) : Query.Data

  data class Search(
        val nodes: List<Node>?,
        val totalCount: Int,
        val pageInfo: PageInfo2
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

  data class PageInfo2(
        val hasNextPage: Boolean,
        val endCursor: String?
    )

  companion object {
        val OPERATION_ID: String =
            "02f8ed6b57e484cff0cd47b8ae90c34edcd0ad27deb8d070875599e3f4a42086"

        val DOCUMENT: String
            get() = "query search(${'$'}keyword: String!, ${'$'}sort: SearchSort!, ${'$'}startCursor: String) { search(query: ${'$'}keyword, sort: ${'$'}sort, first: 20, after: ${'$'}startCursor) { nodes { commodityId imageUrl lv3name lv4name makerName name reviewCount reviewScore purchaseCount } totalCount pageInfo { hasNextPage endCursor } } }"
    }
}
