package app.apollo

import app.graphql.adapter.CreateUserAquosAdapter
import app.graphql.adapter.InputTypeAdapter2
import java.io.IOException

/**
 * sptvid alone decides equality and hash code, so mutations for different values never compare
 * equal.
 */
data class CreateUserAquosMutation(
    val sptvid: String
) : S.A_2<CreateUserAquosMutation.CreateUserAquosData> {
    data class CreateUserAquosData(val createUserAquos: CreateUserAquos) : S.D_2.a_2 {
        override fun toString() = "Data(createUserAquos=$createUserAquos)"
    }

    data class CreateUserAquos(val succeeded: Boolean)

    // Writes the operation variables
    @Throws(IOException::class)
    override fun a(writer: W.g, customScalarAdapters: S.q_2) {
        /**
         * InputTypeAdapter2 writes the variables from this instance; it must supply the non-null
         * String variable $sptvid that the document declares.
         */
        InputTypeAdapter2.toJson(writer, customScalarAdapters, this)
    }

    // Adapter that reads the response data
    override fun b(): S.b_2<CreateUserAquosData> = S.d_2.d(CreateUserAquosAdapter)

    // Operation name
    override fun c(): String = "createUserAquos"

    // Operation document
    override fun d(): String = getQuery()

    override fun id() = "3ba07a273eef0acf43b1228cb2993f9b6c226e07e38aff0e319f6a15e3dcc8f7"

    companion object {
        fun getQuery(): String {
            return "mutation createUserAquos(\$sptvid: String!) { createUserAquos(sptvid: \$sptvid) { succeeded } }"
        }
    }
}
