package analytics

import android.util.Patterns

/**
 * Finds the web addresses in a text and hands each one with its start and end offsets.
 */
object UrlFinder {
    fun findUrls(text: String, onFound: (String, Int, Int) -> Unit) {
        val matcher = Patterns.WEB_URL.matcher(text)
        while (matcher.find()) {
            onFound(matcher.group(), matcher.start(), matcher.end())
        }
    }
}
