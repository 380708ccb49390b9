package app.graphql.adapter

import app.apollo.QuestRecommendQuery

/** Writes the variables of [QuestRecommendQuery]; only variables that are present are written. */
object QuestChainInputAdapter : S.b_2<QuestRecommendQuery> {
    override fun b(reader: W.f, customScalarAdapters: S.q_2): QuestRecommendQuery {
        // Always throws, because this adapter only writes query variables.
        throw IllegalStateException("Input type used in output position")
    }

    override fun a(writer: W.g, customScalarAdapters: S.q_2, value: QuestRecommendQuery) {

        // A variable that is not S.F_2.c_2 is skipped entirely, with neither its name nor its
        // value written.
        if (value.questId is S.F_2.c_2) {
            writer.I0("questId")
            S.d_2.e(S.d_2.i).a(writer, customScalarAdapters, value.questId)
        }

        if (value.chainId is S.F_2.c_2) {
            writer.I0("chainId")
            S.d_2.e(S.d_2.i).a(writer, customScalarAdapters, value.chainId)
        }
    }
}
