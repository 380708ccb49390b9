/*
 * Describes a GraphQL query without variables that asks for aquosTerm's content string, and hands
 * the response to AquosTermQueryDataAdapter to build AquosTermData. Apollo calls document,
 * serializeVariables and adapter on an instance, and since the class holds no fields, every
 * instance is interchangeable.
 */
package app.apollo

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.adapter.AquosTermQueryDataAdapter

class AquosTermQuery() : Query<AquosTermQuery.AquosTermData> {
    data class AquosTermData(val aquosTerm: AquosTerm) : Query.Data {
        override fun toString() = "Data(aquosTerm=$aquosTerm)"
    }

    data class AquosTerm(val content: String)

    // Writes the operation variables; this query has none
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {}

    // Adapter that reads the response data
    override fun adapter(): Adapter<AquosTermData> = AquosTermQueryDataAdapter.obj()

    // Operation name
    override fun name(): String = "aquosTerm"

    override fun rootField(): CompiledField = rootDataField("Query")

    // Operation document
    override fun document(): String = getQuery()

    /**
     * Equality compares only the runtime class because the query carries no fields, so any two
     * AquosTermQuery instances are equal and share one hashCode.
     */
    override fun equals(other: Any?) = other != null && this::class == other::class

    override fun hashCode() = this::class.hashCode()

    override fun id() = "4a876233e8b98d80ef27e2b083d0397da61bd1046cb9ce99299090ce19b0d883"

    companion object {
        fun getQuery(): String {
            return "query aquosTerm { aquosTerm { content } }"
        }
    }
}
