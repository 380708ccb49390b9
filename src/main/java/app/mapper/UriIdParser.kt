/*
 * Reads the id query parameter of a URI string as a Long, giving null when it is absent or not a
 * whole number.
 */
package app.mapper

import android.net.Uri

object UriIdParser {
    fun parseIdFromUri(uriString: String): Long? {
        val parsedUri = Uri.parse(uriString)
        val idParam = parsedUri.getQueryParameter("id")
        return idParam?.toLongOrNull()
    }
}
