/*
 * Keeps only the ASCII digits 0–9 of a string and drops every other character.
 */
package analytics

object DigitsFilter {
    fun filterDigits(text: String): String {
        return buildString {
            for (char in text) {
                if (char in '0'..'9') {
                    append(char)
                }
            }
        }
    }
}
