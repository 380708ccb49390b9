/*
 * Writes the create mutation's one variable, the String sptvid, into the request's variables
 * object; this adapter never reads.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.CreateUserAquosMutation

object CreateUserAquosMutationVariablesAdapter : Adapter<CreateUserAquosMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateUserAquosMutation {
    // Reading variables back is not supported: every call throws IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateUserAquosMutation) {
    // Only the field is written, so the caller must already have opened the enclosing JSON object.
    writer.name("sptvid")
    StringAdapter.toJson(writer, customScalarAdapters, value.sptvid)
  }
}
