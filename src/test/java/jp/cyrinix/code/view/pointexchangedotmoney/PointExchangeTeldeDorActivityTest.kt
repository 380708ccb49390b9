/*
 * Drives the aggregator exchange screen from the point hub against a locally started server. The
 * first test credits points, opens the hub, sends its exchange action and rebuilds the started
 * alias intent as the real activity. After Exchange is clicked it waits for the WebView to load a
 * page, fetches that page with the same headers, scrapes the form's action path and hidden token,
 * and submits amounts by GET. The page's back link is then handed to the WebView's client, and a
 * second screen instance checks the history. The second test enters through a login link and
 * follows the started activities up to the login page.
 */
package jp.cyrinix.code.view.pointexchangedotmoney

import jp.cyrinix.code.view.nextStarted
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import app.list.ListViewModel
import app.repository.BadgeCountRepository
import app.repository.ProfileRepository2
import app.torrovo.HandlePointAction
import app.torrovo.HandlePointViewModel
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import jp.cyrinix.code.model.lazylist.CodePagingState
import jp.cyrinix.code.view.StartupActivity
import jp.cyrinix.code.view.home.NewHomeActivity
import jp.cyrinix.code.view.mypagev3.MyPageV3Activity
import jp.cyrinix.code.view.click
import jp.cyrinix.code.view.handlepoint.HandlePointActivity
import jp.cyrinix.code.view.handlepoint.HandlePointCallParam
import jp.cyrinix.code.view.nodeWithText
import kotlinx.coroutines.runBlocking
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.Earned
import stubs.server.balance
import stubs.server.smsAuthenticated
import java.net.HttpURLConnection
import java.net.URL

/**
 * The point hub opens the aggregator exchange; its button opens the aggregator's page in the web
 * view with the user's token. The page (fetched here as the web view would) refuses too few points
 * and exchanges 400 pt; its link back closes the page, the balance is lowered and the history shows it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class PointExchangeTeldeDorActivityTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun aggregatorExchangeFromHubRefusesTooFewAndLowersBalance() {
        ServerApp.start()
        val token = ServerApp.signIn("teldedor-" + System.nanoTime())
        // The starting balance the later numbers count from: 1000 - 400 leaves 600.
        Earned.points(token, 1000)
        Earned.smsAuthenticated(token)
        runBlocking {
            GlobalContext.get().get<BadgeCountRepository>().refreshBadgeCounts()
            GlobalContext.get().get<ProfileRepository2>().clearProfile()
        }
        val app = RuntimeEnvironment.getApplication()
        val hub = Robolectric.buildActivity(
            HandlePointActivity::class.java,
            Intent(app, HandlePointActivity::class.java).putExtra("callParam", HandlePointCallParam.Normal),
        ).setup().get()
        // The hub's action goes to its view model directly rather than through a tapped button.
        hub.getViewModel<HandlePointViewModel>().handleEvent(HandlePointAction.OnTeldeDorButtonClick)
        val intent = nextStarted(hub)
        // The hub starts an alias, so the class name is checked before the intent is retargeted.
        assertEquals(PointExchangeTeldeDorActivityAlias::class.java.name, intent.component!!.className)

        // Intent(intent) copies the intent, so the original stays aimed at the alias for the
        // second build below.
        val screen = Robolectric.buildActivity(PointExchangeTeldeDorActivity::class.java, Intent(intent).setClass(app, PointExchangeTeldeDorActivity::class.java))
            .setup().get()
        val viewModel = screen.getViewModel<ListViewModel>()
        // Waits for the first load with the credited balance before the button is used.
        waitFor { viewModel.state.value?.approvedTamaruPoint == 1000 }
        screen.nodeWithText("Exchange")!!.click()
        var webView: WebView? = null
        // The WebView may be attached only after the click, so each pass searches the decor view
        // again and stops once a URL has been loaded into it.
        waitFor { webView = find(screen.window.decorView); webView?.let { shadowOf(it).lastLoadedUrl } != null }
        val page = shadowOf(webView!!).lastLoadedUrl
        // The headers passed to loadUrl are kept so the fetch below sends the same ones.
        val headers = shadowOf(webView!!).lastAdditionalHttpHeaders

        val form = get(page, headers)
        val action = Uri.parse(page).buildUpon().encodedPath(Regex("action=\"([^\"]+)\"").find(form)!!.groupValues[1])
            .clearQuery().appendQueryParameter("token", Regex("name=\"token\" value=\"([^\"]+)\"").find(form)!!.groupValues[1])
        // build().buildUpon() works on a copy, so point=100 does not stay on action; 100 pt is
        // refused and the balance stays at 1000.
        assertTrue(get(action.build().buildUpon().appendQueryParameter("point", "100").build().toString(), emptyMap()).contains("At least 300 pt"))
        assertEquals(1000, Earned.balance(token))
        // This time the builder itself is extended; it is not used again.
        val done = get(action.appendQueryParameter("point", "400").build().toString(), emptyMap())
        // The first href in the result page is taken as the link back.
        val back = Regex("href=\"([^\"]+)\"").find(done)!!.groupValues[1]
        assertEquals(600, Earned.balance(token))

        // Feeds the link back to the WebView's client as a main-frame navigation, as if the page
        // had followed it.
        shadowOf(webView!!).webViewClient.shouldOverrideUrlLoading(webView!!, request(back))
        // Waits until the balance reloads as 600 and the webPage.items flag clears.
        waitFor { viewModel.state.value!!.approvedTamaruPoint == 600 && !viewModel.state.value!!.webPage.items }

        // A new activity gets its own view model, whose first load brings the history from the
        // server.
        val again = Robolectric.buildActivity(PointExchangeTeldeDorActivity::class.java, Intent(intent).setClass(app, PointExchangeTeldeDorActivity::class.java))
            .setup().get()
        val history = again.getViewModel<ListViewModel>()
        waitFor { history.state.value?.pagingState == CodePagingState.SUCCESS }
        // A single entry: the 400 pt exchange, recorded as a negative value.
        assertEquals(listOf(-400), history.state.value!!.pointLogs.map { it.value })
    }

    /** The aggregator's link back after its login reaches the exchange through the start, home, my page and the hub, which opens its login page. */
    @Test
    fun aggregatorLoginLinkReachesTheExchangeThroughTheHub() {
        // With this executor, work enqueued along the start path runs at once on the calling
        // thread.
        WorkManagerTestInitHelper.initializeTestWorkManager(
            RuntimeEnvironment.getApplication(), Configuration.Builder().setExecutor(SynchronousExecutor()).build(),
        )
        ServerApp.start()
        Earned.smsAuthenticated(ServerApp.signIn("teldedor-link-" + System.nanoTime()))
        runBlocking { GlobalContext.get().get<ProfileRepository2>().clearProfile() }
        val app = RuntimeEnvironment.getApplication()
        // The callback is percent-encoded inside the link's query.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("code-dot-money://login?callback=https%3A%2F%2Fagg.example%2Fdone"))
        assertEquals(StartupActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        val startup = Robolectric.buildActivity(StartupActivity::class.java, link.setClass(app, StartupActivity::class.java)).setup().get()
        val home = Robolectric.buildActivity(NewHomeActivity::class.java, nextStarted(startup).setClass(app, NewHomeActivity::class.java)).setup().get()
        // Each screen is built from the intent the one before it started, retargeted to the class
        // named here.
        val myPage = Robolectric.buildActivity(MyPageV3Activity::class.java, nextStarted(home).setClass(app, MyPageV3Activity::class.java)).setup().get()
        val hub = Robolectric.buildActivity(HandlePointActivity::class.java, nextStarted(myPage).setClass(app, HandlePointActivity::class.java)).setup().get()
        val intent = nextStarted(hub)
        assertEquals(PointExchangeTeldeDorActivityAlias::class.java.name, intent.component!!.className)

        val screen = Robolectric.buildActivity(PointExchangeTeldeDorActivity::class.java, intent.setClass(app, PointExchangeTeldeDorActivity::class.java))
            .setup().get()
        var webView: WebView? = null
        waitFor { webView = find(screen.window.decorView); webView?.let { shadowOf(it).lastLoadedUrl } != null }
        // The callback reaches the login address as redirect_url, still encoded.
        assertTrue(shadowOf(webView!!).lastLoadedUrl.endsWith("v1/my/dot_money/login?redirect_url=https%3A%2F%2Fagg.example%2Fdone"))
    }

    /**
     * Headers are set before inputStream opens the connection; HttpURLConnection throws there on
     * an error status, so a refusal must come back as a normal page to be read.
     */
    private fun get(url: String, headers: Map<String, String>): String {
        val c = URL(url).openConnection() as HttpURLConnection
        headers.forEach { (k, v) -> c.setRequestProperty(k, v) }
        return c.inputStream.bufferedReader().use { it.readText() }
    }

    /**
     * A minimal main-frame GET with a gesture and no headers, which is all
     * shouldOverrideUrlLoading is given here.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    /**
     * Depth-first search that returns the first WebView in child order, or null if there is none.
     */
    private fun find(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Up to 200 passes of main-looper idling and 25 ms sleeps, about 5 s; on timeout it returns
     * without failing, and the next assertion reports the problem.
     */
    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
    }
}
