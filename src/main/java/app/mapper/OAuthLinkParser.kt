/*
 * Reads an OAuth callback link into a DAccountAuth when the scheme matches, the host is oauth, a
 * path exists, and both code and state are present; otherwise it returns null.
 */
package app.mapper

import android.net.Uri
import jp.cyrinix.code.model.DAccountAuth

internal object OAuthLinkParser {
    fun parseOAuthResult(scheme: String, url: String?): DAccountAuth? {
        if (url == null) return null
        val uri = Uri.parse(url)
        return if (
            uri.scheme == scheme
            && uri.host == "oauth"
            && !uri.path.isNullOrEmpty()
        ) {
            val code = uri.getQueryParameter("code")
            val state  = uri.getQueryParameter("state")
            if (code == null || state == null) {
                null
            } else {
                DAccountAuth(
                    code = code,
                    state = state,
                )
            }
        } else {
            null
        }
    }
}
