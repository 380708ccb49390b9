package analytics

/**
 * Turns a colour code such as "#FF8800" into a colour int.
 */
interface ColorCodeParser {
    fun parseColor(code: String): Int

    fun parse(code: String): Int = parseColor(code)
}
