/*
 * Forwards WebView navigation events to optional callbacks supplied by CodeWebView. A finished
 * load, a network error, an HTTP error and an SSL error are all reported through the single
 * onPageFinished callback as different WebViewClientPageFinished values. History updates go to
 * onUpdateVisitedHistory, and the navigation decision can be replaced by shouldOverrideUrlLoading.
 * A null callback leaves the superclass behaviour as it is.
 */
package app.ui.compose

import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import jp.cyrinix.code.model.webview.WebViewClientPageFinished

/**
 * WebView クライアント。
 *
 * WebView の各イベントを渡されたコールバックへ通知します。
 */
class CodeWebViewClient(
    val onUpdateVisitedHistory: ((url: String?, isReload: Boolean) -> Unit)?,
    val shouldOverrideUrlLoading: ((isSuperCall: Boolean, request: WebResourceRequest?) -> Boolean)?,
    val onPageFinished: ((result: WebViewClientPageFinished) -> Unit)?
): WebViewClient() {
    /**
     * ページ遷移に伴う履歴の更新時に呼ばれる。
     *
     * @param url 訪れた URL
     * @param isReload 再読み込みかどうか
     */
    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        onUpdateVisitedHistory?.invoke(url, isReload)
    }

    /**
     * ページの遷移が終わったときに呼び出されるコールバック。
     *
     * @param view このページのWebView
     * @param url ページのURL
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // Reports Succeed for every finished load, including one that already reported a failure
        // through the error callbacks below, so a receiver may see both for the same page.
        onPageFinished?.invoke(WebViewClientPageFinished.Succeed)
    }

    /**
     * ページ読み込みに失敗したときに呼ばれるコールバック。
     */
    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)
        // This fires for failing subresources as well as for the main page, so Failed can arrive
        // several times for one page. errorCode and description are null when error is null.
        onPageFinished?.invoke(WebViewClientPageFinished.Failed(error?.errorCode, error?.description?.toString()))
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        super.onReceivedHttpError(view, request, errorResponse)

        // Like onReceivedError, this fires for any resource that returns an HTTP error status,
        // such as an image answering 404, and passes on only the status code.
        onPageFinished?.invoke(WebViewClientPageFinished.HttpFailed(errorResponse?.statusCode))
    }

    override fun onReceivedSslError(
        view: WebView?,
        handler: SslErrorHandler?,
        error: SslError?
    ) {
        // The superclass cancels the SSL handler, so the load stops. SslFailed then carries the
        // primary error code, or null when error is null.
        super.onReceivedSslError(view, handler, error)
        onPageFinished?.invoke(WebViewClientPageFinished.SslFailed(error?.primaryError))
    }

    /**
     * WebViewによるURL読み込みを上書きするかを判定。
     *
     * - コールバックの第一引数には親メソッドの判定結果、第二引数には[WebResourceRequest]を渡す。
     * - コールバックが無い場合は親メソッドの判定結果を返す。
     *
     * @param view このページのWebView
     * @param request 遷移先の情報
     * @return 読み込みを抑制する場合は true、WebViewでの表示に任せる場合は false
     */
    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        // The superclass result is passed to the callback as its first argument, and it is used
        // directly when there is no callback. For example, a callback returning true stops the
        // WebView from loading the request, and false lets it load.
        return shouldOverrideUrlLoading?.invoke(super.shouldOverrideUrlLoading(view, request), request) ?: super.shouldOverrideUrlLoading(view, request)
    }
}
