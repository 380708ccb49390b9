package app.graphql.adapter

import app.apollo.AquosTermQuery

object ContentAdapter : S.b_2<AquosTermQuery.AquosTerm> {
    val fieldNames = listOf(
            "content"
    )

    override fun b(reader: W.f, customScalarAdapters: S.q_2): AquosTermQuery.AquosTerm {
        var content: String? = null

        while (true) {
            when (reader.b1(fieldNames)) {
                0 -> content = S.d_2.a.b(reader, customScalarAdapters)
                else -> break
            }
        }

        // content is required: input without it throws NullPointerException at !! instead of
        // yielding AquosTerm.
        return AquosTermQuery.AquosTerm(content!!)
    }

    override fun a(writer: W.g, customScalarAdapters: S.q_2, value: AquosTermQuery.AquosTerm) {
        writer.I0("content")
        S.d_2.a.a(writer, customScalarAdapters, value.content)
    }
}
