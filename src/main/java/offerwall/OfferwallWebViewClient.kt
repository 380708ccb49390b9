/*
 * Intercepts WebView navigation for the offerwall: certain in-page URLs become view model events
 * or a close request instead of normal page loads.
 */
package offerwall

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import offerwall2.OfferwallEvent

internal class OfferwallWebViewClient(
    private val onEvent: (OfferwallEvent) -> Unit,
    private val onClose: () -> Unit
) : WebViewClient() {

    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)

        // When a page URL containing this path enters history, it is sent as an open-in-browser
        // event and the WebView steps back, so the page stays where it was.
        if (url?.contains("ad/p/ow/contact") == true) {
            onEvent(
                OfferwallEvent.OnOpenExternalBrowserClick(
                    Uri.parse(url).toString()
                )
            )
            view?.goBack()
        }
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        // A null request becomes the text "null", which matches neither prefix, so the WebView
        // loads it as usual.
        val url: String = request?.url.toString()
        if (url.contains("code-ow://webview_close")) {
            onClose()
            return true
        }

        if (url.contains("code-ow://open/browser?url=")) {
            val startIndex: Int = url.indexOf("url=")
            val realUrl: String = url.substring(startIndex = startIndex + "url=".length)
            val decodeUrl: String? = Uri.decode(realUrl)
            if (decodeUrl != null) {
                onEvent(
                    OfferwallEvent.OnOpenExternalBrowserClick(decodeUrl)
                )
                return true
            }
        }

        return false
    }
}
