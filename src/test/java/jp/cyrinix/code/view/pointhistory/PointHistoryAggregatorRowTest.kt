/*
 * Checks that the point-history row for an aggregator exchange opens a web page listing that
 * exchange. The test earns points and makes the exchange with a plain GET to the stub server. It
 * then builds PointHistoryActivity from PointHistoryIntents, clicks the row and polls for a
 * WebView that has loaded a URL. Because Robolectric's WebView renders nothing, the test fetches
 * that URL itself with the WebView's extra headers.
 */
package jp.cyrinix.code.view.pointhistory

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import app.pointhistory3.PointHistoryIntents
import app.repository.ShardRepository
import jp.cyrinix.code.view.click
import jp.cyrinix.code.view.nodeWithText
import kotlinx.coroutines.runBlocking
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.Earned
import stubs.server.Server
import java.net.URL

/** In point history, an aggregator exchange's row opens the aggregator's history page over the list, with the user's token. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class PointHistoryAggregatorRowTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun aggregatorExchangeRowOpensItsHistoryPage() {
        ServerApp.start()
        val token = ServerApp.signIn("history-agg-" + System.nanoTime())
        Earned.points(token, 1000)
        // Exchanged on the aggregator's page, as its web view would.
        URL(Server.url() + "dot_money/exchange?token=$token&point=400").readText()
        runBlocking { GlobalContext.get().get<ShardRepository>().clearShards() }
        val app = RuntimeEnvironment.getApplication()
        // The created intent is retargeted at PointHistoryActivity so Robolectric builds that
        // class.
        val intent = PointHistoryIntents.createIntent(app, PointHistoryCallParam.FromPointBar).setClass(app, PointHistoryActivity::class.java)
        val history = Robolectric.buildActivity(PointHistoryActivity::class.java, intent).setup().get()
        history.nodeWithText("Check the history on the exchange service")!!.click()
        var webView: WebView? = null
        // Polls up to 200 times, 25 ms apart, searching the view tree again each time, since the
        // WebView may appear only after the click is handled.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            webView = find(history.window.decorView)
            if (webView?.let { shadowOf(it).lastLoadedUrl } != null) break
            Thread.sleep(25)
        }
        val page = URL(shadowOf(webView!!).lastLoadedUrl).openConnection()
        // Copies the headers the WebView was told to send, so the server receives the same request
        // the page would.
        shadowOf(webView).lastAdditionalHttpHeaders.forEach { (k, v) -> page.setRequestProperty(k, v) }
        // The 400 points exchanged must appear as a list entry on the page.
        assertTrue(page.getInputStream().bufferedReader().use { it.readText() }.contains("<li>400 pt</li>"))
    }

    /**
     * A depth-first search that returns the first WebView in child order, or null when the tree
     * holds none.
     */
    private fun find(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
}
