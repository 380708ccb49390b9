/*
 * Creates a web ad handler over a FrameLayout, with a listener that writes each callback as a
 * string into one events list, and drives the ad page by passing URLs straight to the handler's
 * WebViewClient. The first test covers a loaded ad: after the page reports success, mraid commands
 * are answered, http(s) links are passed out as URL requests and an ftp link yields no event. The
 * second covers failures: an HTTP error from another host or with status 302 is ignored, a failure
 * message reports its code and destroys the ad once, and an ad that never reports success times
 * out within 5000 ms of looper time.
 */
package jp.lorlevik.fluctsdk.internal.obfuscated

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import jp.lorlevik.fluctsdk.LorlevikErrorCode
import jp.lorlevik.fluctsdk.shared.LogWriter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The bundled ad SDK's web ad: the ad page's calls, its failures and its timeout (nothing built shows it). */
@RunWith(RobolectricTestRunner::class)
class WebViewAdHandlerTest {
    /**
     * JUnit makes a new test-class instance for each test method, so each test starts with an
     * empty list and its own handler and container.
     */
    private val events = mutableListOf<String>()
    private val container = FrameLayout(RuntimeEnvironment.getApplication())
    private val handler = WebViewAdHandler(
        container, ReceiptRetryOptionsUseCase("1", "banner", true, "live"), "unit", "1", 320, 50, null,
        object : WebViewAdHandler.WebViewAdListener {
            override fun onLoaded() { events += "loaded" }
            override fun onUrlRequested(uri: Uri) { events += "url $uri" }
            override fun onFinished(z: Boolean) { events += "finished $z" }
            override fun onScriptRequested(str: String) { events += "script $str" }
            override fun onFailedToLoad(code: LorlevikErrorCode) { events += "failed $code" }
            override fun onDestroyed() { events += "destroyed" }
        },
        LogWriter(), AdHtmlBuilder(), Handler(Looper.getMainLooper()), null,
    )

    /**
     * The handler's WebView is the container's first child only after start(), so this helper must
     * not be called before it.
     */
    private fun call(url: String) {
        val webView = container.getChildAt(0) as WebView
        handler.webViewClient.shouldOverrideUrlLoading(webView, url)
    }

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun loadedAdAnswersItsCalls() {
        handler.start()
        val webView = shadowOf(container.getChildAt(0) as WebView)
        call("lorlevik://succeeded")
        call("mraid://addEventListener?event=viewableChange")
        handler.updateViewability(0.5f, false, true, false)
        // Once the page has registered for viewableChange, a viewability update with a 0.5 ratio
        // is sent to the page as a viewable-true event through JavaScript.
        assertEquals("window.lorlevikBridge.fireViewableChangeEvent(true);", webView.lastEvaluatedJavascript)
        call("mraid://playVideo?uri=https://v.example/a.mp4")
        call("https://shop.example/item")
        // The ftp link adds nothing to the events list checked below.
        call("ftp://shop.example/item")
        // Ten seconds of looper time would run any posted timeout; no failure appears, so a loaded
        // ad does not time out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertEquals(listOf("loaded", "script https://v.example/a.mp4", "url https://shop.example/item"), events)
    }

    @Test
    fun failuresAndTimeoutDestroyTheAdOnce() {
        handler.start()
        handler.onHttpError("https://other.example/x.js", 500)
        handler.onHttpError("https://pdn.adserver.example/p.js", 302)
        assertEquals(emptyList<String>(), events)
        call("lorlevik://failed?code=no_ads")
        handler.onHttpError("https://pdn.adserver.example/p.js", 400)
        // The later 400 still reports BAD_REQUEST, but destroyed appears only once.
        assertEquals(listOf("failed NO_ADS", "destroyed", "failed BAD_REQUEST"), events)
        // Destroying the ad removes its WebView from the container.
        assertEquals(0, container.childCount)

        events.clear()
        // A second instance gives a fresh handler, container and events list; its ad is started
        // but never told that it succeeded.
        val late = WebViewAdHandlerTest()
        late.handler.start()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000))
        assertEquals(listOf("failed CONNECTION_TIMEOUT", "destroyed"), late.events)
        assertEquals(LorlevikErrorCode.LOAD_FAILED, WebViewAdHandler.mapWebViewError(-2))
        assertTrue(WebViewAdHandler.mapWebViewError(-1) == LorlevikErrorCode.UNKNOWN)
    }
}
