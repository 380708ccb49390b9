/*
 * Opens home for a freshly signed-in user and checks the point bar against the server's data. The
 * user is credited 120 points with the default call and 30 with "code_point". Badge counts and
 * WorkManager are made ready before the activity is built. The test then polls the main looper
 * until the two balance texts match those credits. Last, a touch on the point button must start
 * the point history, read from the shadow's record of started activities.
 */
package jp.cyrinix.code.view.home

import android.os.Looper
import android.widget.TextView
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.listitem2.createHomeIntent
import app.repository.BadgeCountRepository
import jp.cyrinix.code.R
import jp.cyrinix.code.view.pointhistory.PointHistoryActivityAlias
import jp.cyrinix.code.view.touch
import kotlinx.coroutines.runBlocking
import network.ServerApp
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
import org.robolectric.annotation.Config
import stubs.server.Earned

/** Home's point bar shows the balances fetched from the server and opens the point history on a touch. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class NewPointBarFragmentTest {
    @After
    fun stopApp() {
        // Koin's global context is stopped after each test, so the next test's start can set it up
        // afresh instead of finding one already running.
        stopKoin()
    }

    @Test
    fun showsBalancesAndOpensPointHistory() {
        ServerApp.start()
        // The nanoTime suffix gives a user name no earlier run has used.
        val token = ServerApp.signIn("bar-" + System.nanoTime())
        Earned.points(token, 120)
        Earned.points(token, 30, "code_point")
        // runBlocking waits for the suspending refresh to finish before home is built.
        runBlocking { GlobalContext.get().get<BadgeCountRepository>().refreshBadgeCounts() }
        val app = RuntimeEnvironment.getApplication()
        // A synchronous executor runs any work home enqueues on the calling thread. Without this
        // setup, WorkManager is not initialised under Robolectric.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        // The helper's intent is pointed at the concrete activity class, which Robolectric needs
        // in order to build it.
        val intent = createHomeIntent(app, NewHomeCallParam.Normal).setClass(app, NewHomeActivity::class.java)
        val activity = Robolectric.buildActivity(NewHomeActivity::class.java, intent).setup().visible().get()
        val points = activity.findViewById<TextView>(R.id.tamaruPointText)!!
        val coins = activity.findViewById<TextView>(R.id.codeCoinText)!!
        // The balances arrive asynchronously, so this polls for up to 400 rounds of idle plus 10
        // ms, about 4 seconds. It stops early once both texts match, and the asserts below report
        // any mismatch.
        for (i in 0 until 400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (points.text.toString() == "120 P" && coins.text.toString() == "30 coins") break
            Thread.sleep(10)
        }
        assertEquals("120 P", points.text.toString())
        assertEquals("30 coins", coins.text.toString())

        // Activities started while home set itself up are dropped, so the next started activity is
        // the one the touch opens.
        shadowOf(activity).clearNextStartedActivities()
        touch(activity.findViewById<android.view.View>(R.id.tamaruPointButton)!!)
        assertEquals(
            PointHistoryActivityAlias::class.java.name,
            shadowOf(activity).nextStartedActivity.component!!.className,
        )
    }
}
