/*
 * Error action with detail; it equals only an ErrorWithDetailAction with matching tag and detail,
 * and its hash mixes both.
 */
package app.action

class ErrorWithDetailAction(
    tag: String,
    val detail: String,
) : ErrorAction(tag = tag) {
    override fun equals(other: Any?): Boolean =
        other is ErrorWithDetailAction && this.tag == other.tag && this.detail == other.detail

    override fun hashCode(): Int = super.hashCode() * 31 + detail.hashCode()
}
