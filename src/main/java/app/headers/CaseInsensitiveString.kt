package app.headers

/**
 * A string compared and hashed without regard to ASCII case, as toCaseInsensitiveString makes it.
 */
internal class CaseInsensitiveString(val content: String) {
    private val lowered = content.asciiLower()

    override fun equals(other: Any?): Boolean =
        other is CaseInsensitiveString && other.lowered == lowered

    override fun hashCode(): Int = lowered.hashCode()

    override fun toString(): String = content
}
