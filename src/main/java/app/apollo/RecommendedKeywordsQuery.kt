/*
 * Describes a GraphQL query with no variables that fetches up to 30 recommended search keywords,
 * each with an id, keyword, order, and creation and update times. The data adapter reads the
 * response into Data2, which holds SearchSamples and its list of Node values.
 */
package app.apollo

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.adapter.RecommendedKeywordsQueryDataAdapter
import java.util.Date

class RecommendedKeywordsQuery : Query<RecommendedKeywordsQuery.Data2> {
    // No variables to write
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
    }

    // Response adapter for Data2, with default buffering
    override fun adapter(): Adapter<Data2> = RecommendedKeywordsQueryDataAdapter.obj()

    data class Data2(
        val searchSamples: SearchSamples,
    ) : Query.Data

    data class SearchSamples(
        val nodes: List<Node>?,
    )

    /**
     * All of these fields are non-null, but the nodes list that holds them may be null.
     */
    data class Node(
        val createdAt: Date,
        val id: String,
        val keyword: String,
        val order: Int,
        val updatedAt: Date,
    )

    // Operation name
    override fun name(): String = "listRecommendedKeywords"

    override fun rootField(): CompiledField = rootDataField("Query")

    // Operation document
    override fun document(): String = document

    /**
     * The class has no state, so any two instances are equal. hashCode returns the same value for
     * every instance, which keeps it consistent with equals.
     */
    override fun equals(other: Any?): Boolean = other?.javaClass == RecommendedKeywordsQuery::class.java

    override fun hashCode(): Int = RecommendedKeywordsQuery::class.hashCode()

    override fun id(): String = "7912989a172ec2ca1a98c6b32807c97e122dfae6e8b2c83c4d62386bb9e7841c"

    companion object {
        val document: String
            get() =
                "query listRecommendedKeywords { searchSamples(first: 30) { nodes { createdAt id keyword order updatedAt } } }"
    }
}
