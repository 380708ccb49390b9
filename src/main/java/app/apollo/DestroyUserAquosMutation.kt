package app.apollo

import app.graphql.adapter.DestroyUserAquosAdapter

class DestroyUserAquosMutation() : S.A_2<DestroyUserAquosMutation.DestroyUserAquosData> {
    data class DestroyUserAquosData(val destroyUserAquos: DestroyUserAquos) : S.D_2.a_2 {
        override fun toString() = "Data(destroyUserAquos=$destroyUserAquos)"
    }

    /**
     * succeeded mirrors the single field selected in getQuery.
     */
    data class DestroyUserAquos(val succeeded: Boolean)

    // Writes the operation variables; this mutation has none
    override fun a(writer: W.g, customScalarAdapters: S.q_2) {}

    // Adapter that reads the response data
    override fun b(): S.b_2<DestroyUserAquosData> = S.d_2.d(DestroyUserAquosAdapter)

    // Operation name
    override fun c(): String = "destroyUserAquos"

    // Operation document
    override fun d(): String = getQuery()

    /**
     * No variables: every instance equals every other, and hashCode returns the class hash so
     * equal instances hash alike.
     */
    override fun equals(other: Any?) = other != null && this::class == other::class

    override fun hashCode() = this::class.hashCode()

    override fun id() = "e541f68929759aec71524f95425628fa118f8cc5436d8866be084b4f6bba3c76"

    companion object {
        fun getQuery(): String {
            return "mutation destroyUserAquos { destroyUserAquos { succeeded } }"
        }
    }
}
