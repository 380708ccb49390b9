/*
 * Builds a quest share URL by formatting a fixed template: questId fills the %d inside the encoded
 * link and packageName fills the apn value.
 */
package app.link

object ShareLinkBuilder {
    fun buildQuestLink(packageName: String, questId: Long): String {
        // Each %% becomes a single literal % after format, so the nested link stays
        // percent-encoded; for example, %%3A yields %3A.
        return ("https://share.example/" +
                "?link=https%%3A%%2F%%2Flinks.example%%2Fdynamiclinks%%2F%%3Ftype%%3Dquest_detail%%26quest_id%%3D%d" +
                "&apn=%s" +
                "&ibi=com.example.app" +
                "&isi=APP_STORE_ID" +
                "&ofl=https%%3A%%2F%%2Fapp.example").format(questId, packageName)
    }
}
