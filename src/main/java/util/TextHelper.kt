package util

import androidx.core.text.HtmlCompat

/**
 * Text of string resources written with HTML markup (line breaks, entities), as plain text.
 */
object TextHelper {
    fun format(text: String): String =
        HtmlCompat.fromHtml(text.replace("\n", "<br>"), HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
}
