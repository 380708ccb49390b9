package app.graphql.adapter

import app.apollo.AgreeAquosTermMutation

object SucceededResultAdapter : S.b_2<AgreeAquosTermMutation.AgreeAquosTerm> {
    val fieldNames = listOf(
            "succeeded"
    )

    override fun b(reader: W.f, customScalarAdapters: S.q_2): AgreeAquosTermMutation.AgreeAquosTerm {
        var succeeded: Boolean? = null

        while (true) {
            when (reader.b1(fieldNames)) {
                0 -> succeeded = S.d_2.f.b(reader, customScalarAdapters)
                else -> break
            }
        }

        // succeeded is required: if the field never appears, the !! throws NullPointerException
        // instead of building the result.
        return AgreeAquosTermMutation.AgreeAquosTerm(succeeded!!)
    }

    override fun a(writer: W.g, customScalarAdapters: S.q_2, value: AgreeAquosTermMutation.AgreeAquosTerm) {
        writer.I0("succeeded")
        S.d_2.f.a(writer, customScalarAdapters, value.succeeded)
    }
}
