/*
 * Shows a rich push page in a WebView whose bars and close button are coloured from the parsed
 * UiModel. onCreate sets up the window, then inflates the layout, then applies insets, then styles
 * the views, then starts loading the URL from the intent. The isError flag is set by the error
 * callbacks, read by onPageFinished and cleared by the reload button, and it decides whether the
 * close button or the reload button is visible. A link that leaves the WebView goes to another app
 * and closes this screen. An SSL error stores its handler until the user answers the confirm
 * dialog.
 */
package jp.valnerio.activity

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import dialog.ConfirmDialogFragment
import jp.valnerio.logic.ui.UiModel
import jp.valnerio.logic.ui.UiUtil
import dialog2.DialogActionListener
import app.res.ids.AppConfig
import app.res.ids.LayoutIds
import app.res.ids.StringIds
import app.res.ids.ViewIds
import enumerate.DialogStyle

class BbRichPushActivity : AppCompatActivity(), DialogActionListener {
    companion object {
        enum class IntentKey(val key: String) {
            CONTENT_RICH_URL("key.bb.notification.richUrl");
        }
    }

    private val TAG: String = BbRichPushActivity::class.java.simpleName
    /**
     * This stays null until onCreate parses it, and every read goes through safe calls, so a null
     * model falls back to the layout defaults.
     */
    private var uiModel: UiModel? = null

    // Webview error.
    private var isError = false

    // SSL error.
    private var sslErrorHandler: SslErrorHandler? = null

    // Every view this screen looks up is in its layout.
    override fun <T : View> findViewById(id: Int): T = super.findViewById<T>(id)!!

    private fun close() {
        finish()
    }

    /**
     * Only a bare six-digit hex string is accepted. For example, "1A2B3C" parses to an opaque
     * colour, while "#1A2B3C" (seven characters), null, or "ZZZZZZ" (which parseColor rejects with
     * an exception) all give WHITE.
     */
    private fun getColorValue(origin: String?): Int {
        if (origin != null && origin.length == 6) {
            try {
                return Color.parseColor("#$origin")
            } catch (ignored: Exception) {
            }
        }
        return Color.WHITE
    }

    private fun layoutViews() {
        val colorStatusBar = uiModel?.richPush?.statusBarBgColor
        val intColorStatusBar = getColorValue(colorStatusBar)
        // WHITE also means "not set", so a configured FFFFFF leaves the layout's own colour in
        // place, the same as a missing value.
        if (intColorStatusBar != Color.WHITE)
            findViewById<View>(ViewIds.statusBarBackground).setBackgroundColor(intColorStatusBar)

        val colorBackgroundButtonClose = uiModel?.richPush?.closeBgColor
        val intColorBackgroundButtonClose = getColorValue(colorBackgroundButtonClose)
        val colorTextButtonClose = uiModel?.richPush?.closeTextColor
        val intColorTextButtonClose = getColorValue(colorTextButtonClose)
        // A missing size or a size of 0 keeps the layout's text size, and a size of 14 becomes
        // 14f, which the setter reads as sp.
        val fontSizeButtonClose = uiModel?.richPush?.buttonTextSize ?: 0
        val buttonClose = findViewById<Button>(ViewIds.closeButton)
        if (intColorBackgroundButtonClose != Color.WHITE)
            buttonClose.setBackgroundColor(intColorBackgroundButtonClose)
        if (intColorTextButtonClose != Color.WHITE)
            buttonClose.setTextColor(intColorTextButtonClose)
        if (fontSizeButtonClose > 0)
            buttonClose.textSize = fontSizeButtonClose * 1f


        val colorNavigationBar = uiModel?.richPush?.navigationBarBgColor
        val intColorNavigationBar = getColorValue(colorNavigationBar)
        if (intColorNavigationBar != Color.WHITE)
            findViewById<View>(ViewIds.navigationBarBackground).setBackgroundColor(intColorNavigationBar)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView(webView: WebView, contentUrl: String?) {
        webView.settings.javaScriptEnabled = true
        webView.settings.cacheMode = WebSettings.LOAD_DEFAULT
        webView.webChromeClient = WebChromeClient()

        webView.webViewClient = object : WebViewClient() {
            @Deprecated("Deprecated in Java")
            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                // This older overload is called for any failed load, which replaces the page with
                // the bundled error file from assets and swaps the close button for the reload
                // button.
                view?.loadUrl("file:///android_asset/${getString(StringIds.errorPageFileName)}")
                this@BbRichPushActivity.isError = true
                this@BbRichPushActivity.findViewById<Button>(ViewIds.closeButton).visibility = View.GONE
                this@BbRichPushActivity.findViewById<Button>(ViewIds.reloadButton).visibility =
                    View.VISIBLE
            }

            @TargetApi(Build.VERSION_CODES.M)
            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                // Failures of subresources such as images are ignored, so only a failed main page,
                // or a callback without a request, shows the error page.
                if (request != null && !request.isForMainFrame) return
                view.loadUrl("file:///android_asset/${getString(StringIds.errorPageFileName)}")
                this@BbRichPushActivity.isError = true
                this@BbRichPushActivity.findViewById<Button>(ViewIds.closeButton).visibility = View.GONE
                this@BbRichPushActivity.findViewById<Button>(ViewIds.reloadButton).visibility =
                    View.VISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // This callback also fires once the error page itself finishes loading. The
                // isError flag stops it from hiding the reload button again at that point.
                if (!this@BbRichPushActivity.isError) {
                    this@BbRichPushActivity.findViewById<Button>(ViewIds.closeButton).visibility =
                        View.VISIBLE
                    this@BbRichPushActivity.findViewById<Button>(ViewIds.reloadButton).visibility =
                        View.GONE
                }
            }

            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                val uri = Uri.parse(url)
                // Schemes other than http and https, such as tel or mailto, go to the system and
                // the screen closes. Returning false for a plain http link keeps it inside this
                // WebView.
                if (uri.scheme != "http" && uri.scheme != "https") {
                    openUri(uri)
                    this@BbRichPushActivity.close()
                    return true
                } else if (uri.getQueryParameter("external_link") == "true") {
                    openUri(uri)
                    this@BbRichPushActivity.close()
                    return true
                }
                return false
            }

            @RequiresApi
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                val uri = request?.url
                // A null request gives a null uri, which fails both scheme checks and takes the
                // first branch with a null uri.
                if (uri?.scheme != "http" && uri?.scheme != "https") {
                    openUri(uri)
                    this@BbRichPushActivity.close()
                    return true
                } else if (uri.getQueryParameter("external_link") == "true") {
                    openUri(uri)
                    this@BbRichPushActivity.close()
                    return true
                }
                return false
            }

            private fun openUri(uri: Uri?) {
                val intent = Intent(Intent.ACTION_VIEW, uri)
                // These flags start the target in a fresh task. If no app can handle the link, the
                // exception is swallowed, and the caller still closes this screen.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                try {
                    startActivity(intent)
                } catch (ignored: ActivityNotFoundException) {
                }
            }

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                // The handler is kept until the dialog is answered. A positive answer calls
                // proceed and a negative answer calls cancel, in the two dialog callbacks at the
                // end of the class.
                sslErrorHandler = handler
                showSslErrorDialog()
            }
        }
        // If the intent has no content URL extra, this throws before anything loads.
        webView.loadUrl(contentUrl!!)
    }

    private fun showSslErrorDialog() {
        val dialogArgs = Bundle().apply {
            putString(AppConfig.extraKeyNames.dialogMessageKey(), getString(StringIds.sslErrorMessage))
            putSerializable(AppConfig.extraKeyNames.dialogStyleKey(), DialogStyle.NORMAL)
        }
        val dialog = ConfirmDialogFragment.newInstance(dialogArgs)
        // The dialog reports its buttons back to this activity through the DialogActionListener
        // methods below.
        dialog.show(supportFragmentManager, "SSL_ERROR")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The window must be prepared before inflation, and the root inset listener needs the
        // inflated layout. That is why these three calls run in this order.
        prepareWindowForEdgeToEdge()
        setContentView(LayoutIds.activityRichPush)
        prepareRootViewForEdgeToEdge(findViewById<View>(ViewIds.root))

        uiModel = UiUtil.parseJsonIfNeeds(applicationContext)

        layoutViews()

        val webView = findViewById<WebView>(ViewIds.webView)
        val contentUrl = intent.getStringExtra(IntentKey.CONTENT_RICH_URL.key)
        setupWebView(webView, contentUrl)
        findViewById<Button>(ViewIds.closeButton).setOnClickListener { close() }
        findViewById<Button>(ViewIds.reloadButton).setOnClickListener {
            // The flag is cleared before reloading so that a successful reload lets onPageFinished
            // bring the close button back.
            isError = false
            val clickedWebView = findViewById<WebView>(ViewIds.webView)
            val contentUrlClicked = intent.getStringExtra(IntentKey.CONTENT_RICH_URL.key)!!
            clickedWebView.loadUrl(contentUrlClicked)
        }
    }

    override fun onDialogPositiveButtonClicked(dialog: ConfirmDialogFragment) {
        sslErrorHandler?.proceed()
    }

    override fun onDialogNegativeButtonClicked(dialog: ConfirmDialogFragment) {
        sslErrorHandler?.cancel()
    }
}
