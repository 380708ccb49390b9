/*
 * Follows the path from the home screen to the offerwall recommendation under Robolectric. The
 * test starts NewHomeActivity for a freshly signed-in user, discards every activity that home has
 * already launched, and then asks homeStateController to show the recommendation. The intent
 * captured from that call must target OfferwallRecommendActivityAlias. The test then builds
 * OfferwallRecommendActivity from the same intent and advances the looper clock until its WebView
 * reports a loaded URL. Choreographer frames are paused, so the main looper is driven by explicit
 * time steps rather than by frames.
 */
package offerwall.recommend

import jp.cyrinix.code.view.nextStarted
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.listitem2.createHomeIntent
import jp.cyrinix.code.view.home.NewHomeActivity
import jp.cyrinix.code.view.home.NewHomeCallParam
import jp.cyrinix.code.view.offerwallrecommend.OfferwallRecommendActivity
import jp.cyrinix.code.view.offerwallrecommend.OfferwallRecommendActivityAlias
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.time.Duration

/** Home opens the recommendation after a gacha; it loads the recommend page of the server's user. */
@RunWith(RobolectricTestRunner::class)
class OfferwallRecommendActivityTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    private fun webView(v: View): WebView? = when (v) {
        is WebView -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { webView(v.getChildAt(it)) }
        else -> null
    }

    @Test
    fun homeOpensTheRecommendationThatLoadsTheRecommendPage() {
        // Frames only as the clock moves on, so idling ends while the progress indicator spins.
        ShadowChoreographer.setPaused(true)
        val app = RuntimeEnvironment.getApplication()
        // WorkManager is initialized with a synchronous executor, so any work the home screen
        // enqueues finds an initialized instance and runs inline on the calling thread.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        ServerApp.start()
        ServerApp.signIn("offerwall-recommend-" + System.nanoTime())
        val homeIntent = createHomeIntent(app, NewHomeCallParam.Normal).setClass(app, NewHomeActivity::class.java)
        val home = Robolectric.buildActivity(NewHomeActivity::class.java, homeIntent).setup().get()
        ShadowLooper.idleMainLooper()
        // Each read of nextStartedActivity removes the intent it returns, so this loop drains
        // everything home started during setup; nextStarted below then sees only the intent from
        // showOfferwallRecommendIfPossible.
        while (shadowOf(home).nextStartedActivity != null) Unit
        home.homeStateController.showOfferwallRecommendIfPossible()
        val intent = nextStarted(home)
        // The intent names the alias rather than the activity class, so the line below sets the
        // real class before Robolectric builds the screen from it.
        assertEquals(OfferwallRecommendActivityAlias::class.java.name, intent.component?.className)

        val screen = Robolectric.buildActivity(OfferwallRecommendActivity::class.java, intent.setClass(app, OfferwallRecommendActivity::class.java))
            .setup().get()
        var url: String? = null
        // Up to 200 rounds each advance the paused looper clock by 50 ms, so delayed work of up to
        // 10 s of looper time gets to run; the 20 ms real sleep lets work on other threads post
        // back.
        for (i in 0 until 200) {
            shadowOf(screen.mainLooper).idleFor(Duration.ofMillis(50))
            url = webView(screen.window.decorView)?.let { shadowOf(it).lastLoadedUrl }
            if (url != null) break
            Thread.sleep(20)
        }
        // The URL is passed as the assertion message so that a failure shows what was loaded; the
        // !! throws if no URL was loaded within the 200 rounds.
        assertTrue(url, url!!.startsWith("https://sl.stg.skyflag.jp/recommend/offer-introduction/"))
        assertTrue(url, url.contains("spram1=stub-offerwall"))
    }
}
