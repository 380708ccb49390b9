/*
 * Loosely checks the shape of an email address: some text, an @, more text, a dot, then at least
 * two final characters.
 */
package analytics

class EmailValidator {
    fun isValidEmail(text: String): Boolean {
        return "^.+@.+\\..{2,}$".toRegex().matches(text)
    }

    companion object {
        @JvmField
        val instance = EmailValidator()
    }
}
