/*
 * A finished page load either succeeds or fails, and each failure carries its own nullable
 * details: an error code and description, an HTTP status or an SSL error.
 */
package jp.cyrinix.code.model.webview

// WebViewClientのonPageFinished副作用を定義する
sealed class WebViewClientPageFinished {
    data object Succeed: WebViewClientPageFinished()
    data class Failed(val code: Int?, val description: String?): WebViewClientPageFinished()
    data class HttpFailed(val statusCode: Int?): WebViewClientPageFinished()
    data class SslFailed(val primaryErrorCode: Int?): WebViewClientPageFinished()
}
