/*
 * Adapts android.net.Uri to UriParser, returning an empty string when the parsed URI has no path
 * or no scheme.
 */
package analytics

import android.net.Uri

class AndroidUriParser : UriParser {
    override fun path(uriString: String): String {
        return Uri.parse(uriString).path ?: ""
    }

    override fun scheme(uriString: String): String {
        return Uri.parse(uriString).scheme ?: ""
    }
}
