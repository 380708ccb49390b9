/*
 * Writes the variables of ListImageUseQuery, a single required commodityId string, into request
 * JSON. Variables are never read back, so fromJson always throws IllegalStateException.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.ListImageUseQuery

object ListImageUseQueryVariablesAdapter : Adapter<ListImageUseQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListImageUseQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListImageUseQuery) {
        // Uses the non-null StringAdapter, because commodityId is a non-null String on the query.
        writer.name("commodityId")
        StringAdapter.toJson(writer, customScalarAdapters, value.commodityId)
    }
}
