package app.graphql.adapter

import app.apollo.ChallengeEndorsementQuery

object EndorsementInputAdapter : S.b_2<ChallengeEndorsementQuery> {
    /**
     * Reading always throws here. This adapter only serializes endorsementId.
     */
    override fun b(reader: W.f, customScalarAdapters: S.q_2): ChallengeEndorsementQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun a(writer: W.g, customScalarAdapters: S.q_2, value: ChallengeEndorsementQuery) {
        writer.I0("endorsementId")
        S.d_2.a.a(writer, customScalarAdapters, value.endorsementId)
    }
}
