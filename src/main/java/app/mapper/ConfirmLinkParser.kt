/*
 * Pulls a confirm code out of a link whose scheme equals the given one and whose host is confirm.
 */
package app.mapper

import android.net.Uri

internal object ConfirmLinkParser {
    fun parseConfirmCode(schema: String, url: String?): String? {
        url ?: return null
        val uri = Uri.parse(url)
        return if (
            uri.scheme == schema
            && uri.host == "confirm"
            && !uri.path.isNullOrEmpty()
        ) {
            // 先頭のスラッシュを除いたパスを返す
            uri.path?.substring(1)?.takeIf { it.isNotEmpty() }
        } else {
            null
        }
    }
}
