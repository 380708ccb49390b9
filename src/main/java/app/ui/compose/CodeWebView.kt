/*
 * Shows a web page inside Compose by hosting an Android WebView, and tears that WebView down when
 * the composable leaves. The factory builds the WebView, applies the settings and a
 * CodeWebViewClient, and stores it in a remembered state holder. The load effect, the back handler
 * and the dispose step all read that same holder. URLs are loaded only by the effect keyed on
 * shouldLoadUrl and data, never by the factory.
 */
package app.ui.compose

import android.content.Context
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.viewinterop.AndroidView
import app.theme.compose.ColorTokens
import jp.cyrinix.code.model.webview.WebViewCallData
import jp.cyrinix.code.model.webview.WebViewClientPageFinished

/**
 * [WebView] 表示コンポーネント。
 *
 * - [BackHandler] による物理戻るボタンハンドリングを行う。
 * - JavaScript / DOM ストレージの有効化をパラメータで制御可能。
 *
 * @param shouldLoadUrl 対象を表示するかどうか
 * @param data 表示対象の情報
 * @param onUpdateVisitedHistory 訪問履歴の更新時に URL と再読み込みかどうかを引数に呼ばれる処理
 * @param shouldOverrideUrlLoading 親の判定結果を第一引数に持つ実行の可否判定
 * @param onPageFinished [WebViewClientPageFinished]を引数に持つ返却
 * @param javaScriptEnabled JavaScript の有効化
 * @param domStorageEnabled DOM ストレージ（localStorage 等）の有効化
 * @param onBack コンポーネント内WebViewのgoBackが実行できないときに実行する処理
 */
@Composable
fun CodeWebView(
    modifier: Modifier,
    shouldLoadUrl: Boolean,
    data: WebViewCallData,
    onUpdateVisitedHistory: ((url: String?, isReload: Boolean) -> Unit)?,
    shouldOverrideUrlLoading: ((isSuperCall: Boolean, request: WebResourceRequest?) -> Boolean)?,
    onPageFinished: ((result: WebViewClientPageFinished) -> Unit)?,
    javaScriptEnabled: Boolean,
    domStorageEnabled: Boolean,
    onBack: (() -> Unit)?
) {
    // Holds the WebView built by the factory. It is null before the factory runs, in preview mode
    // and after disposal, and each reader below treats null as nothing to do.
    val webViewState: MutableState<WebView?> = remember { mutableStateOf(null) }

    // Restarts whenever shouldLoadUrl or data changes, so passing a data value equal to the
    // previous one does not reload. webViewState is not a key, so a WebView stored after this runs
    // does not start a load by itself.
    LaunchedEffect(shouldLoadUrl, data) {
        if (!shouldLoadUrl)
            return@LaunchedEffect

        val url = data.url
        // A blank URL, such as an empty or spaces-only string, loads nothing and leaves the
        // current page as it is.
        if (url.isBlank())
            return@LaunchedEffect

        // Plane loads the bare URL, while WithHeaders sends its header map along with the request
        // for this URL.
        when(data) {
            is WebViewCallData.Plane -> {
                currentWebView(webViewState)?.loadUrl(url)
            }
            is WebViewCallData.WithHeaders -> {
                currentWebView(webViewState)?.loadUrl(url, data.headers)
            }
        }
    }
    // Always enabled, so the press is consumed here even when onBack is null and the WebView has
    // no history.
    BackHandler {
        onBackPressed(onBack, webViewState)
    }
    // Keyed on Unit, so cleanup runs once, when this composable leaves the composition, and not on
    // parameter changes.
    DisposableEffect(Unit) {
        onDispose {
            // Stops loading and detaches the WebView from its parent before destroy, since a
            // WebView is to be removed from the view hierarchy before it is destroyed.
            getWebView(webViewState)?.let { webView ->
                webView.stopLoading()
                (webView.parent as? ViewGroup)?.removeView(webView)
                webView.destroy()
            }
            // Clears the holder so that no later read reaches the destroyed instance.
            setWebView(webViewState, null)
        }
    }
    val ctx = LocalContext.current

    // In an inspection or preview no WebView is created, so webViewState stays null and the
    // effects above do nothing.
    if (LocalInspectionMode.current) {
        Box(
            modifier = modifier.background(ColorTokens.white),
            contentAlignment = Alignment.Center
        ) {
            Text("プレビュー", color = ColorTokens.gray600)
        }
    } else {
        // The factory runs once for this AndroidView, and no update block is given.
        // javaScriptEnabled, domStorageEnabled and the callbacks are captured at that point, so
        // later changes to them do not reach the existing WebView.
        AndroidView(
            modifier = modifier,
            factory = { viewCtx: Context ->
                createWebView(ctx, javaScriptEnabled, domStorageEnabled, onUpdateVisitedHistory, shouldOverrideUrlLoading, onPageFinished, webViewState, viewCtx)
            }
        )
    }
}

private fun getWebView(state: MutableState<WebView?>): WebView? =
    state.value

private fun setWebView(state: MutableState<WebView?>, value: WebView?) {
    state.value = value
}
/**
 * Uses WebView history first. With pages A then B loaded, the first press returns to A, and once
 * canGoBack is false the next press goes to onBack.
 */
private fun onBackPressed(
    onBack: (() -> Unit)?,
    state: MutableState<WebView?>,
) {
    if (getWebView(state)?.canGoBack() == true) {
        getWebView(state)?.goBack()
    } else {
        onBack?.invoke()
    }
}
private fun currentWebView(state: MutableState<WebView?>): WebView? =
    getWebView(state)

/**
 * Builds the WebView from ctx and sizes it to fill its container. It is stored in state as the
 * last step, so the load effect and back handler can reach it.
 */
private fun createWebView(
    ctx: Context,
    javaScriptEnabled: Boolean,
    domStorageEnabled: Boolean,
    onUpdateVisitedHistory: ((url: String?, isReload: Boolean) -> Unit)?,
    shouldOverrideUrlLoading: ((isSuperCall: Boolean, request: WebResourceRequest?) -> Boolean)?,
    onPageFinished: ((result: WebViewClientPageFinished) -> Unit)?,
    state: MutableState<WebView?>,
    viewCtx: Context
): WebView =
    WebView(ctx).apply {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        settings.javaScriptEnabled = javaScriptEnabled
        settings.domStorageEnabled = domStorageEnabled
        webViewClient =
            CodeWebViewClient(
                onUpdateVisitedHistory,
                shouldOverrideUrlLoading,
                onPageFinished
            )
        setWebView(state, this)
    }
