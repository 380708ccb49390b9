package app.graphql.adapter

import app.apollo.MessageQuery

/**
 * Every field of ItemDetail is nullable, so a field missing from the response is left null instead
 * of causing a failure.
 */
object ReceiptClaimAdapter : S.b_2<MessageQuery.ItemDetail> {
    val RESPONSE_NAMES = listOf("reason", "claim", "rejudgeDone", "checkResultId", "receiptImages")
    override fun b(reader: W.f, customScalarAdapters: S.q_2): MessageQuery.ItemDetail {
        var reason: String? = null
        var claim: String? = null
        var rejudgeDone: Boolean? = null
        var checkResultId: String? = null
        var receiptImages: List<String>? = null
        // The branch numbers follow the order of RESPONSE_NAMES, and any other result ends the
        // loop. A name added to the list needs a matching branch.
        while(true) {
            when (reader.b1(RESPONSE_NAMES)) {
                0 -> reason = S.d_2.i.b(reader, customScalarAdapters)
                1 -> claim = S.d_2.i.b(reader, customScalarAdapters)
                2 -> rejudgeDone = S.d_2.l.b(reader, customScalarAdapters)
                3 -> checkResultId = S.d_2.i.b(reader, customScalarAdapters)
                4 -> receiptImages = S.d_2.b(S.d_2.a(S.d_2.a)).b(reader, customScalarAdapters)
                else -> break
            }
        }
        return MessageQuery.ItemDetail(
                reason = reason, 
                claim = claim, 
                rejudgeDone = rejudgeDone, 
                checkResultId = checkResultId, 
                receiptImages = receiptImages
        )
    }

    /**
     * All five names are always written, even when their values are null, in the same order as
     * RESPONSE_NAMES.
     */
    override fun a(writer: W.g, customScalarAdapters: S.q_2, value: MessageQuery.ItemDetail) {
        writer.I0("reason")
        S.d_2.i.a(writer, customScalarAdapters, value.reason)
        writer.I0("claim")
        S.d_2.i.a(writer, customScalarAdapters, value.claim)
        writer.I0("rejudgeDone")
        S.d_2.l.a(writer, customScalarAdapters, value.rejudgeDone)
        writer.I0("checkResultId")
        S.d_2.i.a(writer, customScalarAdapters, value.checkResultId)
        writer.I0("receiptImages")
        S.d_2.b(S.d_2.a(S.d_2.a)).a(writer, customScalarAdapters, value.receiptImages)
    }
}
