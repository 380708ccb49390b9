/*
 * Drives the offerwall screen under Robolectric against ServerApp, with results checked through
 * what the screen or its view model exposes. One test signs a fresh user in, opens
 * OfferwallActivity by its intent, and polls the view tree until its WebView reports a loaded URL,
 * then checks the URL's start and end. The other test fires OnLoadEvent on the view model taken
 * from Koin and waits for the error helper to reach its dialog state. Both tests alternate
 * main-looper idling with short real sleeps, so work that finishes on other threads can post back
 * before the next check.
 */
package offerwall

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import jp.cyrinix.code.view.offerwall.OfferwallActivity
import jp.cyrinix.code.view.offerwall.OfferwallCallParam
import network.ServerApp
import offerwall2.BaseOfferwallViewModel
import offerwall2.OfferwallEvent
import offerwall2.OfferwallState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The offerwall screen, opened by its intent, loads the page built from the server's parameters. */
@RunWith(RobolectricTestRunner::class)
class OfferwallTest {
    /**
     * Koin's global context is stopped after each test, so the next test starts from an empty one
     * rather than the previous test's instances.
     */
    @After
    fun stopApp() {
        stopKoin()
    }

    /**
     * Searches the view tree depth-first and returns the first WebView met, checking children in
     * index order; it gives null when the tree holds none, which makes the caller keep polling.
     */
    private fun webView(v: View): WebView? = when (v) {
        is WebView -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { webView(v.getChildAt(it)) }
        else -> null
    }

    @Test
    fun offerwallLoadsThePageWithTheUserParameters() {
        ServerApp.start()
        // The nanoTime suffix gives each run its own user, so accounts left over from other runs
        // cannot affect this one.
        ServerApp.signIn("offerwall-" + System.nanoTime())
        val intent = createIntent(RuntimeEnvironment.getApplication(), OfferwallCallParam)
        val activity = Robolectric.buildActivity(OfferwallActivity::class.java, intent).setup().get()
        var url: String? = null
        // Each of the up to 100 rounds runs pending main-looper work, then sleeps 50 ms, giving
        // roughly 5 s before the assertions run with whatever URL was last seen.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            url = webView(activity.window.decorView)?.let { shadowOf(it).lastLoadedUrl }
            if (url != null) break
            Thread.sleep(50)
        }
        // The comparisons are against true, so a null URL from a WebView that never loaded fails
        // instead of throwing.
        assertEquals(true, url?.startsWith("https://ow.stg.skyflag.jp/ad/p/ow/index?_owp="))
        assertEquals(true, url?.endsWith("&spram1=stub-offerwall"))
    }

    @Test
    fun aFailedLoadShowsTheErrorWithoutTheProgress() {
        ServerApp.start()
        // No user is signed in, so the stand-in refuses the offerwall's parameters.
        val viewModel = GlobalContext.get().get<BaseOfferwallViewModel>()
        viewModel.event(OfferwallEvent.OnLoadEvent)
        // The loop stops as soon as the error helper reports a dialog; if it never does, the
        // assertion below fails after about 5 s.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (viewModel.errorHelper.state.value?.isDialog() == true) break
            Thread.sleep(50)
        }
        assertEquals(true, viewModel.errorHelper.state.value?.isDialog())
        // The progress must be back at NOTHING once the error is shown, so a failed load leaves no
        // spinner behind the dialog.
        assertEquals(OfferwallState.Progress.NOTHING, viewModel.viewState.value?.progress)
    }
}
