/*
 * Serializes the variables of the image-package query, which here are only the commodityId string.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.ListImagePackageQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import java.io.IOException

internal object ListImagePackageQueryVariablesAdapter : Adapter<ListImagePackageQuery> {
    // Query variables are only ever written, never read back.
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListImagePackageQuery = throw IllegalStateException("Input type used in output position")

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListImagePackageQuery) {
        // commodityId goes through the non-null StringAdapter, so it is written as a JSON string
        // value.
        writer.name("commodityId")
        StringAdapter.toJson(writer, customScalarAdapters, value.commodityId)
    }
}
