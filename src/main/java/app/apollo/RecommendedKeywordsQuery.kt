package app.apollo

import S.D_2
import S.I_2
import S.b_2
import S.d
import S.q_2
import W.g
import app.graphql.adapter.SearchSamplesAdapter
import java.util.Date

class RecommendedKeywordsQuery : I_2<RecommendedKeywordsQuery.Data> {
    // No variables to write
    override fun a(
        writer: g,
        customScalarAdapters: q_2,
    ) {
    }

    // Response adapter for Data, with default buffering
    override fun b(): b_2<Data> = SearchSamplesAdapter.d()

    data class Data(
        val searchSamples: SearchSamples,
    ) : D_2.a_2

    data class SearchSamples(
        val nodes: List<Node>?,
    )

    data class Node(
        val createdAt: Date,
        val id: String,
        val keyword: String,
        val order: Int,
        val updatedAt: Date,
    )

    // Operation name
    override fun c(): String = "listRecommendedKeywords"

    // Operation document
    override fun d(): String = document

    /**
     * The query has no fields, so every instance equals every other. hashCode is class-based to
     * stay consistent with this.
     */
    override fun equals(other: Any?): Boolean = other?.javaClass == RecommendedKeywordsQuery::class.java

    override fun hashCode(): Int = RecommendedKeywordsQuery::class.hashCode()

    override fun id(): String = "7912989a172ec2ca1a98c6b32807c97e122dfae6e8b2c83c4d62386bb9e7841c"

    companion object {
        /**
         * Only the first 30 keywords are requested. No cursor or pageInfo is asked for, so later
         * keywords are never fetched.
         */
        val document: String
            get() =
                "query listRecommendedKeywords { searchSamples(first: 30) { nodes { createdAt id keyword order updatedAt } } }"
    }
}
