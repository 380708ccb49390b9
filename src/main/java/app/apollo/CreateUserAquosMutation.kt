/*
 * Describes a GraphQL mutation that sends one sptvid string to createUserAquos and reads back only
 * a succeeded flag. Apollo serializes sptvid through CreateUserAquosMutationVariablesAdapter and
 * parses the reply with CreateUserAquosMutationDataAdapter. As a data class, equality and hashCode
 * follow the sptvid value, so two mutations built with the same sptvid compare equal.
 */
package app.apollo

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.adapter.CreateUserAquosMutationDataAdapter
import app.graphql.adapter.CreateUserAquosMutationVariablesAdapter
import java.io.IOException

data class CreateUserAquosMutation(
    val sptvid: String
) : Mutation<CreateUserAquosMutation.CreateUserAquosData> {
    data class CreateUserAquosData(val createUserAquos: CreateUserAquos) : Mutation.Data {
        override fun toString() = "Data(createUserAquos=$createUserAquos)"
    }

    data class CreateUserAquos(val succeeded: Boolean)

    // Writes the operation variables
    @Throws(IOException::class)
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        /**
         * CreateUserAquosMutationVariablesAdapter writes the variables from this instance; it must supply the non-null
         * String variable $sptvid that the document declares.
         */
        CreateUserAquosMutationVariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    // Adapter that reads the response data
    override fun adapter(): Adapter<CreateUserAquosData> = CreateUserAquosMutationDataAdapter.obj()

    // Operation name
    override fun name(): String = "createUserAquos"

    /**
     * Mutations pass "Mutation" as the root type name, unlike the queries in this package, which
     * pass "Query".
     */
    override fun rootField(): CompiledField = rootDataField("Mutation")

    // Operation document
    override fun document(): String = getQuery()

    override fun id() = "3ba07a273eef0acf43b1228cb2993f9b6c226e07e38aff0e319f6a15e3dcc8f7"

    companion object {
        fun getQuery(): String {
            // The dollar sign is escaped so Kotlin leaves it unexpanded, and the declared type
            // String! makes a null value invalid on the server side.
            return "mutation createUserAquos(\$sptvid: String!) { createUserAquos(sptvid: \$sptvid) { succeeded } }"
        }
    }
}
