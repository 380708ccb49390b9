/*
 * Reduces text to a single form for search matching. Hiragana become katakana, whitespace and
 * zero-width spaces are dropped, letters are upper-cased under English rules, and NFKC then folds
 * compatibility forms such as full-width letters.
 */
package app.search2

import java.text.Normalizer
import java.util.Locale

internal object TextNormalizer {

    fun normalizeForSearch(text: String): String {
        return normalizeNfkc(
            removeInvisibleChars(hiraganaToKatakana(text))
                .uppercase(Locale.ENGLISH)
        )
    }

    fun hiraganaToKatakana(text: String): String {
        val sb = StringBuilder()
        for (i in text.indices) {
            val c = text[i]
            // Adding 0x60 maps each hiragana in this range to the katakana of the same sound, for
            // example U+3042 to U+30A2.
            if (c.code in 0x3041..0x3096) {
                sb.append((c.code + 0x60).toChar()) // ひらがな → カタカナ
            } else {
                sb.append(c)
            }
        }
        return sb.toString()
    }

    fun removeInvisibleChars(text: String): String {
        val sb = StringBuilder()
        for (i in text.indices) {
            val c = text[i]

            // isWhitespace does not treat the zero-width space as whitespace, which is why it
            // needs its own case.
            when {
                // 空白文字
                c.isWhitespace() -> Unit

                // ZWSP
                c == '\u200B' -> Unit

                // 全角スペースを除去する場合
                c == '\u3000' -> Unit

                else -> sb.append(c)
            }
        }
        return sb.toString()
    }

    fun normalizeNfkc(text: String): String {
        return Normalizer.normalize(text, Normalizer.Form.NFKC)
    }
}
