package app.graphql.adapter

import app.apollo.ChallengeEndorsementQuery

object ImageAdapter : S.b_2<ChallengeEndorsementQuery.Image> {
    val RESPONSE_NAMES = listOf("imageTypeId", "uri")
    /**
     * Both fields are optional. A response without imageTypeId or uri still builds an Image, with
     * that field null.
     */
    override fun b(reader: W.f, customScalarAdapters: S.q_2): ChallengeEndorsementQuery.Image {
        var imageTypeId: Int? = null
        var uri: String? = null
        while(true) {
            when (reader.b1(RESPONSE_NAMES)) {
                0 -> imageTypeId = S.d_2.k.b(reader, customScalarAdapters)
                1 -> uri = S.d_2.i.b(reader, customScalarAdapters)
                else -> break
            }
        }
        return ChallengeEndorsementQuery.Image(
                imageTypeId = imageTypeId, 
                uri = uri
        )
    }

    /**
     * The names are written in the same order as RESPONSE_NAMES.
     */
    override fun a(writer: W.g, customScalarAdapters: S.q_2, value: ChallengeEndorsementQuery.Image) {
        writer.I0("imageTypeId")
        S.d_2.k.a(writer, customScalarAdapters, value.imageTypeId)
        writer.I0("uri")
        S.d_2.i.a(writer, customScalarAdapters, value.uri)
    }
}
