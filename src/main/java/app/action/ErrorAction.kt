/*
 * Error action keyed by tag; equality needs the same runtime class and the same tag.
 */
package app.action

open class ErrorAction(val tag: String) : Action() {
    override fun equals(other: Any?): Boolean = this::class == other?.let { it::class } && this.tag == (other as ErrorAction).tag

    override fun hashCode(): Int = tag.hashCode()
}
