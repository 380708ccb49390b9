/*
 * Creates the WebView that shows an ad, with JavaScript enabled, scroll bars off and the chrome
 * and page clients given at construction. Every view it creates shares those same client
 * instances.
 */
package jp.lorlevik.fluctsdk.internal.obfuscated;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import jp.lorlevik.fluctsdk.shared.LogWriter;

/** Makes the ad web view: scripts on, no scroll bars, the handler's clients set. */
public class WebViewFactory {
    private final Context context;
    private final WebChromeClient chromeClient;
    private final WebViewClient webViewClient;
    private final LogWriter logWriter;

    public WebViewFactory(Context context, WebChromeClient chromeClient, WebViewClient webViewClient, LogWriter logWriter) {
        this.context = context;
        this.chromeClient = chromeClient;
        this.webViewClient = webViewClient;
        this.logWriter = logWriter;
    }

    /**
     * JavaScript is switched on in this method, so the lint check for that is suppressed here.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public WebView create() {
        WebView webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setWebChromeClient(chromeClient);
        // Both clients are attached before the view is returned, so they are in place before the
        // caller loads any page.
        webView.setWebViewClient(webViewClient);
        logWriter.verbose("WebViewFactory", "Ad WebView created.");
        return webView;
    }
}
