/*
 * Builds request data from a stored Session: an access-token header and three URLs under the
 * session's apiUrl.
 */
package app.repository

import app.data.local.Session
import java.net.URLEncoder

class TeldeDorApi(
    private val apiConnectionLocalDataStore: Session,
) : RequestHeaderProvider {

    companion object {
        const val headerKey = "x-rni-access-token"
    }

    /**
     * The token is read from the session on each call, so a changed token is picked up.
     */
    override fun getHeaders(): Map<String, String> {
        return mapOf(headerKey to apiConnectionLocalDataStore.accessToken)
    }

    override fun resolveUrl(callBackUrl: String): String {
        val baseUrl = apiConnectionLocalDataStore.apiUrl
        // A slash is added only when apiUrl lacks one, so bases with and without a trailing '/'
        // both yield a single separator. An empty apiUrl makes last() throw.
        val prefix =
            if (baseUrl.last() == '/') ""
            else "/"
        // The callback is form-encoded in UTF-8, so its own '?', '&' and '/' cannot break the
        // query string.
        return baseUrl + prefix + "v1/my/dot_money/login" +
                "?redirect_url=" + URLEncoder.encode(callBackUrl, "UTF-8")
    }

    override fun getUserAgent(): String {
        val baseUrl = apiConnectionLocalDataStore.apiUrl
        val prefix =
            if (baseUrl.last() == '/') ""
            else "/"
        return baseUrl + prefix + "v1/my/dot_money/history"
    }

    override fun getAppVersion(): String {
        val baseUrl = apiConnectionLocalDataStore.apiUrl
        val prefix =
            if (baseUrl.last() == '/') ""
            else "/"
        return baseUrl + prefix + "v1/my/dot_money"
    }
}
