/*
 * Supplies request headers and URLs built from a callback or stored settings.
 */
package app.repository

interface RequestHeaderProvider {
    fun getHeaders(): Map<String, String>
    fun resolveUrl(callBackUrl: String): String
    fun getUserAgent(): String
    fun getAppVersion(): String
}
