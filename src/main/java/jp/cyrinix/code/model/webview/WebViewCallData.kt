/*
 * Holds a URL for a web view to load, either alone or paired with request headers.
 */
package jp.cyrinix.code.model.webview

sealed class WebViewCallData {
    abstract val url: String

    data class WithHeaders(
        override val url: String,
        val headers: Map<String, String>
    ) : WebViewCallData()

    data class Plane(
        override val url: String
    ) : WebViewCallData()
}
