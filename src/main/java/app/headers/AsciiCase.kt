/*
 * Lowercases ASCII capitals by arithmetic and sends only non-ASCII characters through full Unicode
 * lowercasing.
 */
package app.headers

internal fun String.toCaseInsensitiveString() = CaseInsensitiveString(this)

/**
 * Capitals shift by 32, so 'H' (72) becomes 'h' (104); other ASCII stays unchanged.
 */
fun Char.asciiLowerChar(): Char =
    when (this) {
        in 'A'..'Z' -> plus(32)
        in Char.MIN_VALUE..'\u007F' -> this
        else -> lowercaseChar()
    }

/**
 * Finds the first character that changes and returns the receiver itself when there is none;
 * otherwise "x-Foo" copies the prefix "x-" and lowercases from index 2.
 */
fun String.asciiLower(): String {
    var firstUpper = -1
    for (i in indices) {
        val char = this[i]
        val lowerChar = char.asciiLowerChar()
        if (lowerChar != char) {
            firstUpper = i
            break
        }
    }

    if (firstUpper == -1) return this

    return buildString(length) {
        if (firstUpper > 0) {
            append(this@asciiLower, 0, firstUpper)
        }

        for (i in firstUpper..this@asciiLower.lastIndex) {
            val src = this@asciiLower[i]
            val char = src.asciiLowerChar()
            append(char)
        }
    }
}
