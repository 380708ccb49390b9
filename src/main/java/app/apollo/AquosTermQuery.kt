package app.apollo

import app.graphql.adapter.AquosTermAdapter

class AquosTermQuery() : S.I_2<AquosTermQuery.AquosTermData> {
    data class AquosTermData(val aquosTerm: AquosTerm) : S.D_2.a_2 {
        /**
         * Prints as Data(...) rather than with the data class's own name.
         */
        override fun toString() = "Data(aquosTerm=$aquosTerm)"
    }

    data class AquosTerm(val content: String)

    // Writes the operation variables; this query has none
    override fun a(writer: W.g, customScalarAdapters: S.q_2) {}

    // Adapter that reads the response data
    override fun b(): S.b_2<AquosTermData> = S.d_2.d(AquosTermAdapter)

    // Operation name
    override fun c(): String = "aquosTerm"

    // Operation document
    override fun d(): String = getQuery()

    /**
     * The query has no variables, so any two instances are equal; this must stay consistent with
     * hashCode below.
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
