/*
 * Shows a terms screen in a WebView, styles it from the terms section of UiModel and intent
 * extras, and reports the user's choice through BbManager before finishing. onCreate loads the
 * model and calls layoutViews to apply colors, sizes and the first button state, then calls
 * setupWebView to load the server URL with the API key extra. The WebViewClient sends link
 * navigation to outside activities and swaps in a local failure page with a retry button on
 * errors. On a successful load it injects body styles and attaches a scroll listener. isError is
 * the shared flag between the error callbacks, the retry button and onPageFinished, and
 * ScrollWebView supplies the scroll-position checks that enable the agree buttons and hide the
 * balloon.
 */
package jp.valnerio.activity

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.webkit.HttpAuthHandler
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity

import app.res.ids.AppConfig
import core.R

import app.util2.LogUtil

import dao.BbSettingsDao

import dialog.ConfirmDialogFragment

import dialog2.DialogActionListener

import errors.BbErrorCode
import enumerate.DialogStyle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import jp.valnerio.logic.ui.UiModel
import jp.valnerio.logic.ui.UiUtil
import jp.valnerio.manager.BbManager
import jp.valnerio.view.BbTermsBalloonView

class BbTermsActivity : AppCompatActivity(), DialogActionListener {
    private val TAG = BbTermsActivity::class.java.simpleName

    /**
     * Loaded in onCreate before layoutViews and before the page loads, because both layoutViews
     * and onPageFinished read it; when it is null every styled value reads as null or -1 and the
     * layout's own styling stays.
     */
    private var uiModel: UiModel? = null

    // Flag to determine if there is an error loading the WebView
    private var isError = false
    /**
     * The dialog callbacks proceed or cancel through this handler only when it is non-null, and
     * onReceivedSslError resets it to null.
     */
    private var sslErrorHandler: SslErrorHandler? = null

    // Every view this screen looks up is in its layout.
    override fun <T : View> findViewById(id: Int): T = super.findViewById<T>(id)!!

    /**
     * setContentView must run before any lookup, since the findViewById override throws on a
     * missing view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        prepareWindowForEdgeToEdge()
        setContentView(R.layout.bb_activity_terms)

        // Setup window insets for edge-to-edge support
        prepareRootViewForEdgeToEdge(
            this.findViewById<View>(R.id.bb_terms_root))
        
        uiModel = UiUtil.parseJsonIfNeeds(applicationContext)
        LogUtil.logDebug(TAG, "uiModel:$uiModel")

        layoutViews()

        // Configure WebView with the provided URL and API key
        val webView = this.findViewById<WebView>(R.id.bb_terms_web_view)
        // The API key extra is appended as the key query parameter; the retry button rebuilds the
        // same URL.
        setupWebView(webView, AppConfig.serverUrl() + "?key=" + intent.getStringExtra(KEY_API_KEY))

        val agreeButton = this.findViewById<Button>(R.id.bb_terms_agree_btn)
        agreeButton.setOnClickListener { agreed() }
        val notAgreeButton = this.findViewById<Button>(R.id.bb_terms_not_agree_btn)
        notAgreeButton.setOnClickListener { notAgreed() }

        // Setup retry button to reload the WebView
        val retryBtn = this.findViewById<Button>(R.id.bb_terms_retry_btn)
        // isError is cleared before reloading so the next onPageFinished restores the buttons;
        // while it stays true, onPageFinished leaves the retry button showing and the agree
        // buttons hidden.
        retryBtn.setOnClickListener {
            this.isError = false
            val newWebView = this.findViewById<WebView>(R.id.bb_terms_web_view)
            newWebView.loadUrl(AppConfig.serverUrl() + "?key=" + intent.getStringExtra(KEY_API_KEY))
        }
    }

    /**
     * Null colors and a size of -1 both mean "not configured", and each such value leaves the
     * layout's default in place.
     */
    private fun layoutViews() {
        
        var statusBGColor = getColorValue(uiModel?.terms?.statusBarBgColor)
        var titleBGColor = getColorValue(uiModel?.terms?.titleBgColor)
        var titleTextColor = getColorValue(uiModel?.terms?.titleTextColor)
        var titleTextSize = uiModel?.terms?.titleTextSize ?: -1

        LogUtil.logDebug(TAG,"statusBarBGColor:" + statusBGColor +
                        "  titleBGColor:" + titleBGColor +
                        "  titleTextColor:" + titleTextColor +
                        "  titleTextSize:" + titleTextSize)

        // The custom title bar appears only when at least one of the four header values is set.
        // For example, titleTextSize 18 alone hides the action bar and shows the in-layout title
        // at 18sp with its layout colors.
        if (statusBGColor != null || titleBGColor != null || titleTextColor != null || titleTextSize != -1) {
            val supportActionBar = this.supportActionBar
            supportActionBar?.hide()

            // with styling
            val statusBG = this.findViewById<View>(R.id.bb_terms_status_bg)
            if (statusBGColor != null) {
                statusBG.setBackgroundColor(statusBGColor)
            }

            // show custom action bar with style
            val defaultTitleLayout = findViewById<TextView>(R.id.bb_terms_default_title_layout)
            defaultTitleLayout.visibility = View.VISIBLE

            if (titleBGColor != null) {
                defaultTitleLayout.setBackgroundColor(titleBGColor)
            }
            
            if (titleTextColor != null) {
                defaultTitleLayout.setTextColor(titleTextColor)
            }

            if (titleTextSize != -1 ) {
                // Multiplying by 1.0f turns the Int into the Float that TextView.textSize expects,
                // and that value is in sp units.
                defaultTitleLayout.textSize = 1.0f * titleTextSize
            }
        }

        var agreeBtnBgColor: Int? = getColorValue(uiModel?.terms?.agreeBgColor)
        var agreeBtnTextColor: Int? = getColorValue(uiModel?.terms?.agreeTextColor)
        var notAgreeBtnBgColor:Int? = getColorValue(uiModel?.terms?.notAgreeBgColor)
        var notAgreeBtnTextColor:Int? = getColorValue(uiModel?.terms?.notAgreeTextColor)
        // A value of -1 means no button text size is configured, and the same size applies to both
        // buttons.
        var buttonTextSize = uiModel?.terms?.buttonTextSize ?: -1

        val agreeButton = this.findViewById<Button>(R.id.bb_terms_agree_btn)
        val notAgreeButton = this.findViewById<Button>(R.id.bb_terms_not_agree_btn)

        if (agreeBtnBgColor != null) {
            agreeButton.setBackgroundColor(agreeBtnBgColor)
        }
        if (agreeBtnTextColor != null) {
            agreeButton.setTextColor(agreeBtnTextColor)
        }

        if (notAgreeBtnBgColor != null) {
            notAgreeButton.setBackgroundColor(notAgreeBtnBgColor)
        }
        if (notAgreeBtnTextColor != null) {
            notAgreeButton.setTextColor(notAgreeBtnTextColor)
        }
        if (buttonTextSize != -1) {
            agreeButton.textSize = 1.0f * buttonTextSize
            notAgreeButton.textSize = 1.0f * buttonTextSize
        }

        // The not-agree button shows only when this extra is true, and it defaults to false;
        // onPageFinished applies the same rule again after each successful load.
        val showNotAgreeBtn = intent.getBooleanExtra(KEY_NOT_AGREE_BTN_ENABLE, false)
        if (!showNotAgreeBtn) {
            notAgreeButton.visibility = View.GONE
        }

        val balloonView = this.findViewById<BbTermsBalloonView>(R.id.bb_terms_balloon_view);
        // The balloon keeps its layout text unless the extra is present.
        val scrollMessage = intent.getStringExtra(KEY_SCROLL_MESSAGE)
            if (scrollMessage != null) {
            balloonView.textView.text = scrollMessage
        }

        val scrollTextBgColor = getColorValue(uiModel?.terms?.scrollTextBgColor)
        if (scrollTextBgColor != null) {
            balloonView.setBgColor(scrollTextBgColor)
        }
        val scrollTextColor = getColorValue(uiModel?.terms?.scrollTextColor)
        if (scrollTextColor != null) {
            balloonView.textView.setTextColor(scrollTextColor)
        }
        val scrollTextSize = uiModel?.terms?.scrollTextSize ?: -1
        if (scrollTextSize != -1) {
            balloonView.textView.textSize = scrollTextSize * 1.0f
        }

        // In scroll-to-agree mode both buttons start disabled and dimmed to 60% opacity, and only
        // enableBtnAgreeIfReachedBottom turns them back on.
        if(intent.getBooleanExtra( KEY_NEED_SCROLL_TO_AGREE, false)) {
            agreeButton.isEnabled = false
            agreeButton.alpha = 0.6f
            notAgreeButton.isEnabled = false
            notAgreeButton.alpha = 0.6f
        }


        val navigationBarBgColor = getColorValue(uiModel?.terms?.navigationBarBgColor)
        if (navigationBarBgColor != null) {
            val navigationBG = this.findViewById<View>(R.id.bb_terms_navigation_bg)
            navigationBG.setBackgroundColor(navigationBarBgColor)
        }
    }

    /**
     * Accepts exactly six characters, prefixes "#" and parses them. "ff0000" gives opaque red,
     * while "#ff0000" (seven characters) or "fff" gives null, and a six-character string that
     * parseColor rejects throws inside the try and also gives null.
     */
    private fun getColorValue(colorCode: String?): Int? {
        if (colorCode != null && colorCode.length == 6) {
            try {
                val rgbCode = "#" + colorCode
                return Color.parseColor(rgbCode)
            } catch (e: Exception) {
                return null
            }
        }
        return null
    }

    /**
     * Applies the same check as getColorValue but returns a boolean. It gates the content colors
     * that onPageFinished splices into the style script as text.
     */
    private fun isValidColorCode(rgbCode: String?): Boolean {
        if (rgbCode != null && rgbCode.length == 6) {
            try {
                val rgbCode = "#" + rgbCode
                Color.parseColor(rgbCode)
                return true
            } catch (e: Exception) {
                return false
            }
        }
        return false
    }

    // Sets up the WebView to load and display the terms and conditions
    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView(webView: WebView, url: String?) {
        // JavaScript must be enabled, or the evaluateJavascript styling in onPageFinished would do
        // nothing.
        val webSettings: WebSettings = webView.getSettings()
        webSettings.javaScriptEnabled = true

        // LOAD_DEFAULT lets the WebView serve cached copies as the HTTP cache headers allow.
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT

        webView.setWebChromeClient(WebChromeClient())
        webView.setWebViewClient(object : WebViewClient() {
            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                openUri(Uri.parse(url))
                return true
            }

            @RequiresApi
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                openUri(request?.url)
                return true
            }

            // Because of the safe-call comparison, the early return happens only for a non-null
            // request that is not for the main frame. A null request is handled as a main-frame
            // failure, and failed subresources are ignored.
            @TargetApi(Build.VERSION_CODES.M)
            override fun onReceivedError(view: WebView, request: WebResourceRequest?, error: WebResourceError?) {
                // A main-frame load failure swaps in the local failure page from assets and replaces
                // the agree buttons with the retry button.
                if (request?.isForMainFrame == false) return
                // The failure page is a local asset named by a string resource. When it finishes
                // loading, onPageFinished sees isError and leaves the buttons as set here.
                view.loadUrl("file:///android_asset/" + this@BbTermsActivity.getString(R.string.bb_terms_fail_load))
                this@BbTermsActivity.isError = true
                this@BbTermsActivity.findViewById<Button>(R.id.bb_terms_agree_btn).visibility = View.GONE
                this@BbTermsActivity.findViewById<Button>(R.id.bb_terms_not_agree_btn).visibility = View.GONE
                this@BbTermsActivity.findViewById<Button>(R.id.bb_terms_retry_btn).visibility = View.VISIBLE
            }

            // An HTTP auth challenge from the terms server host is answered with the credentials
            // from AppConfig, and any other challenge is cancelled.
            override fun onReceivedHttpAuthRequest(view: WebView?, handler: HttpAuthHandler?, host: String?, realm: String?) {
                // The host must equal the host parsed from AppConfig.serverUrl() exactly. A null
                // host goes to cancel.
                if (host != null && host == Uri.parse(AppConfig.serverUrl()).host) {
                    handler?.proceed(AppConfig.username(), AppConfig.password())
                } else {
                    handler?.cancel()
                }
            }

            @Deprecated("Deprecated in Java")
            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                if (view != null) {
                    view.loadUrl("file:///android_asset/" + this@BbTermsActivity.getString(R.string.bb_terms_fail_load))
                }
                this@BbTermsActivity.isError = true
                this@BbTermsActivity.findViewById<Button>(R.id.bb_terms_agree_btn).visibility = View.GONE
                this@BbTermsActivity.findViewById<Button>(R.id.bb_terms_not_agree_btn).visibility = View.GONE
                this@BbTermsActivity.findViewById<Button>(R.id.bb_terms_retry_btn).visibility = View.VISIBLE
            }

            // The handler is cancelled at once, so the page never proceeds past the certificate
            // error. The failure page and the retry button take over, as in the other error
            // callbacks.
            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                this@BbTermsActivity.sslErrorHandler = null
                handler?.cancel()
                if (view != null) {
                    view.loadUrl("file:///android_asset/" + this@BbTermsActivity.getString(R.string.bb_terms_fail_load))
                }
                this@BbTermsActivity.isError = true
                this@BbTermsActivity.findViewById<Button>(R.id.bb_terms_agree_btn).visibility = View.GONE
                this@BbTermsActivity.findViewById<Button>(R.id.bb_terms_not_agree_btn).visibility = View.GONE
                this@BbTermsActivity.findViewById<Button>(R.id.bb_terms_retry_btn).visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // This skips the failure page and any load that ended after an error, so the
                // buttons stay in their error state until a retry succeeds.
                if (!isError) {
                    this@BbTermsActivity.findViewById<Button>(R.id.bb_terms_agree_btn).visibility = View.VISIBLE
                    
                    val showNotAgreeBtn = intent.getBooleanExtra(KEY_NOT_AGREE_BTN_ENABLE, false)
                    this@BbTermsActivity.findViewById<Button>(R.id.bb_terms_not_agree_btn).visibility = if (showNotAgreeBtn) View.VISIBLE else View.GONE
                    this@BbTermsActivity.findViewById<Button>(R.id.bb_terms_retry_btn).visibility = View.GONE

                    // White background and black text are used unless a valid six-character color
                    // is configured, and the font size falls back to 12pt.
                    var contentBgColor = "ffffff"
                    val specifiedContentBgColor = uiModel?.terms?.contentBgColor
                    if (specifiedContentBgColor != null && isValidColorCode(specifiedContentBgColor)) {
                        contentBgColor = specifiedContentBgColor
                    }

                    var contentTextColor = "000000"
                    val specifiedContentTextColor = uiModel?.terms?.contentTextColor
                    if (specifiedContentTextColor != null && isValidColorCode(specifiedContentTextColor)) {
                        contentTextColor = specifiedContentTextColor
                    }

                    val contentTextSize = uiModel?.terms?.contentTextSize?.toInt() ?: 12
                    // With the defaults the script sets color "#000000", backgroundColor "#ffffff"
                    // and fontSize "12pt" on the document body.
                    val contentJsScript = "javascript:" +
                            "document.body.style.color = \"#" + contentTextColor + "\"; " +
                            "document.body.style.backgroundColor = \"#" + contentBgColor + "\"; " +
                            "document.body.style.fontSize = \"" + contentTextSize + "pt\";"

                    view?.evaluateJavascript(contentJsScript, null)

                    // The balloon is shown only in scroll-to-agree mode, and
                    // hideBaloonViewIfScrolled10Percent hides it later.
                    if (intent.getBooleanExtra(KEY_NEED_SCROLL_TO_AGREE, false)) {
                        val balloonView = this@BbTermsActivity.findViewById<BbTermsBalloonView>(R.id.bb_terms_balloon_view);
                        balloonView.visibility = View.VISIBLE
                    }

                    // After a one-second delay the listener is attached and both checks run once.
                    // The immediate check matters for content that fits without scrolling: it
                    // reaches the bottom at offset 0 and so enables the buttons with no scroll
                    // event. The cast requires the page view to be a ScrollWebView, and each
                    // finished load replaces the listener.
                    Handler(Looper.myLooper()!!).postDelayed(Runnable {
                        (view as ScrollWebView).listenr = object : ScrollWebView.ScrollWebViewListener {
                            override fun onScrollChange() {
                                this@BbTermsActivity.enableBtnAgreeIfReachedBottom()
                                this@BbTermsActivity.hideBaloonViewIfScrolled10Percent()
                            }
                        }
                        this@BbTermsActivity.enableBtnAgreeIfReachedBottom()
                        this@BbTermsActivity.hideBaloonViewIfScrolled10Percent()
                    }, 1000)
                }
            }

            // The target opens as a new cleared task outside this screen. Any exception from
            // startActivity, such as no app handling the URI, is caught and only logged, and the
            // terms page stays.
            private fun openUri(uri: Uri?) {
                var intent = Intent(Intent.ACTION_VIEW, uri)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
                try {
                    this@BbTermsActivity.startActivity(intent)
                } catch (e: Exception) {
                    Log.d(TAG, "Invalid URL: $uri")
                }
            }
        })

        // url is non-null here because onCreate builds it by concatenation.
        webView.loadUrl(url!!)
    }

    /**
     * Builds a ConfirmDialogFragment carrying the SSL failure message and NORMAL style under the
     * AppConfig keys. The activity's DialogActionListener callbacks then act on sslErrorHandler.
     */
    private fun showSslErrorDialog() {
        val args = Bundle()
        args.putString(AppConfig.messageKey(), this.getString(R.string.bb_terms_fail_ssl))
        args.putSerializable(AppConfig.styleKey(), DialogStyle.NORMAL)
        val dialog: ConfirmDialogFragment = ConfirmDialogFragment.newInstance(args)
        dialog.show(this.supportFragmentManager, "SSL_ERROR")
    }

    // Handle user agreement action
    private fun agreed() {
        CoroutineScope(Dispatchers.IO).launch {
            BbSettingsDao.getInstance().updateBbSettings(agreementTimeStamp = System.currentTimeMillis())
        }
        BbManager.getInstance(this.applicationContext).sendNotificationToApp(BbErrorCode.BB_TERMS_AGREED, "")
        this.finish()
    }

    // Handle user disagreement action
    private fun notAgreed() {
        BbManager.getInstance(this.applicationContext).sendNotificationToApp(BbErrorCode.BB_TERMS_NOTAGREED, "")
        this.finish()
    }

    // Enables the agree buttons when the WebView is scrolled to the bottom.
    fun enableBtnAgreeIfReachedBottom() {
        val webView = this.findViewById<ScrollWebView>(R.id.bb_terms_web_view)
        if (webView.isScrollReachedBottom() && intent.getBooleanExtra(KEY_NEED_SCROLL_TO_AGREE, false)) {
            val agreeButton = this.findViewById<Button>(R.id.bb_terms_agree_btn)
            agreeButton.isEnabled = true
            agreeButton.alpha = 1.0f
            val notAgreeButton = this.findViewById<Button>(R.id.bb_terms_not_agree_btn)
            notAgreeButton.isEnabled = true
            notAgreeButton.alpha = 1.0f
        }
    }

    /**
     * The balloon hides once the user reaches the bottom or scrolls past 10% of the scrollable
     * distance. The bottom check also covers pages too short for the percentage to exceed 10%.
     */
    fun hideBaloonViewIfScrolled10Percent() {
        val webView = this.findViewById<ScrollWebView>(R.id.bb_terms_web_view)
        if (webView.isScrollReachedBottom() || webView.isScrolled10Percent()) {
            val balloonView = this.findViewById<BbTermsBalloonView>(R.id.bb_terms_balloon_view);
            balloonView.hide()
        }
    }

    override fun onDialogPositiveButtonClicked(dialog: ConfirmDialogFragment) {
        // With no stored handler, this and the negative callback do nothing.
        this.sslErrorHandler?.proceed()
    }

    override fun onDialogNegativeButtonClicked(dialog: ConfirmDialogFragment) {
        this.sslErrorHandler?.cancel()
    }

    /**
     * These are the intent extra keys read by onCreate, layoutViews, onPageFinished and
     * enableBtnAgreeIfReachedBottom. All the boolean extras default to false.
     */
    companion object {
        const val KEY_API_KEY = "key.bb.apiKey"
        const val KEY_NOT_AGREE_BTN_ENABLE = "key.bb.AgreeBtnEnable"
        const val KEY_SCROLL_MESSAGE = "key.bb.ScrollMessage"
        const val KEY_NEED_SCROLL_TO_AGREE = "key.bb.NeedScrollToAgree"
    }

    /**
     * A null context fails at the !! before the WebView is constructed.
     */
    class ScrollWebView(
        context: Context?,
        attrs: AttributeSet?
    ) : WebView(context!!, attrs) {
        private val TAG: String = ScrollWebView::class.java.getSimpleName()

        /**
         * Holds a single listener, which onPageFinished replaces after each successful load.
         */
        var listenr: ScrollWebViewListener? = null

        fun isScrollReachedBottom(): Boolean {
            // The bottom is reached when the offset is at least the range minus the view height.
            // For example, with a range of 3000 and a height of 1000 this holds from offset 2000,
            // and content shorter than the view passes at offset 0.
            return computeVerticalScrollRange() - measuredHeight <= computeVerticalScrollOffset()
        }

        fun isScrolled10Percent(): Boolean {
            // Example: with a range of 3000 and a height of 1000, totalScroll is 2000, so offset
            // 250 gives 0.125 and true, while offset 200 gives exactly 0.1 and false. A
            // totalScroll of 0 with offset 0 gives NaN, which compares false.
            val totalScroll = (computeVerticalScrollRange() - measuredHeight).toFloat()
            val scrolled = computeVerticalScrollOffset().toFloat()
            return 0.1f < scrolled * 1.0f / totalScroll;
        }

        /**
         * Every scroll change is forwarded to the listener after the superclass has handled it, so
         * the activity's checks see the updated offset.
         */
        public override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
            super.onScrollChanged(l, t, oldl, oldt)

            if (isScrollReachedBottom()) {
                LogUtil.logDebug(TAG, "ScrollToBottom")
            }
            listenr?.onScrollChange()
        }

        interface ScrollWebViewListener {
            fun onScrollChange()
        }
    }
}
