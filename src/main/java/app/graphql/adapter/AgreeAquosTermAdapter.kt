package app.graphql.adapter

import app.apollo.AgreeAquosTermMutation

object AgreeAquosTermAdapter : S.b_2<AgreeAquosTermMutation.Data2> {
    val fieldNames = listOf(
            "agreeAquosTerm"
    )

    override fun b(reader: W.f, customScalarAdapters: S.q_2): AgreeAquosTermMutation.Data2 {
        var agreeAquosTerm: AgreeAquosTermMutation.AgreeAquosTerm? = null

        while (true) {
            when (reader.b1(fieldNames)) {
                // SucceededResultAdapter reads the nested object, which itself requires succeeded.
                0 -> agreeAquosTerm = S.d_2.c(SucceededResultAdapter, false).b(reader, customScalarAdapters)
                else -> break
            }
        }

        // agreeAquosTerm is required; a missing field throws NullPointerException at !! rather
        // than returning Data2.
        return AgreeAquosTermMutation.Data2(agreeAquosTerm!!)
    }

    override fun a(writer: W.g, customScalarAdapters: S.q_2, value: AgreeAquosTermMutation.Data2) {
        writer.I0("agreeAquosTerm")
        S.d_2.c(SucceededResultAdapter, false).a(writer, customScalarAdapters, value.agreeAquosTerm)
    }
}
