/*
 * Mutable record of one content ID, defaulting to 0, printed as LocalExceededLimitContent.
 */
package app.local

data class ExceededLimitContent(
    var exceededLimitContentId: Long = 0
) {
    override fun toString(): String {
        return "LocalExceededLimitContent(exceededLimitContentId=$exceededLimitContentId)"
    }
}
