/*
 * Turns a redirect Uri into an AppleLogin only when its type query parameter is "appleid" and
 * id_token, code and state are all present. In every other case parse returns null.
 */
package app.mapper

import android.net.Uri
import jp.cyrinix.code.model.login.AppleLogin

/**
 * AppleからのログインレスポンスをクエリパラメタにもつURLをAppleLoginに変換する
 */
object AppleLoginParser {
    fun parse(uri: Uri): AppleLogin? {
        val type = uri.getQueryParameter("type") ?: return null
        if (type == "appleid") {
            val accessToken = uri.getQueryParameter("id_token")
            val code = uri.getQueryParameter("code")
            val state = uri.getQueryParameter("state")

            // A single missing parameter makes the whole result null rather than a partial login.
            return if (accessToken == null || code == null || state == null) {
                null
            } else {
                // id_token is passed on as idToken, and nonce is always left as an empty string.
                AppleLogin(
                    idToken = accessToken,
                    code = code,
                    state = state,
                    nonce = ""
                )
            }
        }
        return null
    }
}
