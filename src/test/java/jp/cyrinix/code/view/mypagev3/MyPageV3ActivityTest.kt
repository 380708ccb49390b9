/*
 * Checks the route to my page from home and from the household book, and then what my page shows.
 * Robolectric only records started activities and does not launch them, so each screen is built
 * from the intent that the previous one recorded. The server from ServerApp is given two point
 * balances for a fresh user, and both figures must appear on my page. stopKoin after the test
 * clears the dependency graph that the app's startup creates, so the next test can build it again.
 */
package jp.cyrinix.code.view.mypagev3

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.data.local.PreferenceStore
import jp.cyrinix.code.R
import jp.cyrinix.code.view.StartupActivity
import jp.cyrinix.code.view.allNodes
import jp.cyrinix.code.view.aboutapp.AboutAppActivity
import jp.cyrinix.code.view.home.NewHomeActivity
import jp.cyrinix.code.view.household.HouseholdActivity
import jp.cyrinix.code.view.nextStarted
import jp.cyrinix.code.view.nodeWithText
import jp.cyrinix.code.view.touch
import jp.cyrinix.code.view.waitFor
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import kotlinx.coroutines.runBlocking
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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

/**
 * My page, opened from the toolbar of home and of the household book, shows the user's points and
 * coins and opens the profile and the about screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class MyPageV3ActivityTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun myPageFromHomeAndHouseholdOpensProfileAndAboutScreen() {
        val app = RuntimeEnvironment.getApplication()
        // WorkManager has to be initialized before any screen asks for it; the SynchronousExecutor
        // runs enqueued work on the calling thread.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        ServerApp.start()
        // The nanoTime suffix gives each run its own user on the server, so balances from earlier
        // runs cannot add up.
        val token = ServerApp.signIn("mypage-" + System.nanoTime())
        Earned.points(token, 1234)
        // The call without a kind seeds 1234 and the "code_point" kind seeds 56; both figures are
        // asserted on my page at the end.
        Earned.points(token, 56, "code_point")
        val startup = Robolectric.buildActivity(StartupActivity::class.java, Intent().setClassName(app, StartupActivity::class.java.name)).setup().get()
        // setClass points startup's recorded intent at NewHomeActivity and keeps its extras,
        // because buildActivity needs that concrete class.
        val home = Robolectric.buildActivity(NewHomeActivity::class.java, nextStarted(startup).setClass(app, NewHomeActivity::class.java))
            .setup().get()
        // The purchase tutorial's popup is put off and the quest-arrival dialog after it closed.
        home.touch(home.nodeWithText(home.getString(R.string.tutorial_button_later))!!)
        // One second of main-looper time lets the quest-arrival dialog be posted before waitFor
        // looks for it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        touch(waitFor { ShadowDialog.getLatestDialog() as AlertDialog? }.getButton(AlertDialog.BUTTON_NEGATIVE))
        touch(home.findViewById<View>(R.id.menu_my_page)!!)
        val fromHome = nextStarted(home)
        // Home starts the alias, not MyPageV3Activity itself, so the class name is compared
        // against MyPageV3ActivityAlias.
        assertEquals(MyPageV3ActivityAlias::class.java.name, fromHome.component?.className)
        assertEquals(MyPageV3CallParam.Normal, fromHome.getParcelableExtra<MyPageV3CallParam>("callParam"))

        // runBlocking waits until the value is written, so it is stored before the calendar button
        // is tapped.
        runBlocking { GlobalContext.get().get<PreferenceStore>().putString("velsaNixStatus", "unnecessary") }
        touch(home.findViewById<View>(R.id.calendarButton)!!)
        val household = Robolectric.buildActivity(HouseholdActivity::class.java, nextStarted(home).setClass(app, HouseholdActivity::class.java))
            .setup().get()
        // The household book's introduction, shown on a first visit over its toolbar, is closed first.
        touch(household.findViewById<View>(R.id.close_button)!!)
        touch(household.findViewById<View>(R.id.myPage)!!)
        // The household book's my page button must pass the same Normal call parameter as home's.
        assertEquals(MyPageV3CallParam.Normal, nextStarted(household).getParcelableExtra<MyPageV3CallParam>("callParam"))

        // Home's recorded intent is reused with its class swapped, so my page gets exactly the
        // extras home sent.
        val activity = Robolectric.buildActivity(MyPageV3Activity::class.java, fromHome.setClass(app, MyPageV3Activity::class.java))
            .setup().get()
        assertNotNull(activity.nodeWithText("1234"))
        assertNotNull(activity.nodeWithText("56"))
        // The entries below lie under the fold at phone size: the page is scrolled to its end and
        // laid out again (Robolectric does not lay it out after the scroll by itself).
        activity.allNodes().first { it.config.getOrNull(SemanticsActions.ScrollBy) != null }
            .config[SemanticsActions.ScrollBy].action!!.invoke(0f, 2000f)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        @OptIn(ExperimentalComposeUiApi::class)
        fun layOut(view: View) {
            // Compose roots are measured and laid out directly; other view groups are walked child
            // by child so that every root in the window is reached.
            if (view is RootForTest) view.measureAndLayoutForTest()
            else if (view is ViewGroup) for (i in 0 until view.childCount) layOut(view.getChildAt(i))
        }
        layOut(activity.window.decorView)
        activity.touch(activity.nodeWithText(activity.getString(R.string.mypage_item_profile_setting))!!)
        // The profile screen is checked by its class name as a string, so this class does not have
        // to be imported.
        assertEquals("jp.cyrinix.code.view.profile.NewProfileActivityAlias", nextStarted(activity).component!!.className)
        activity.touch(activity.nodeWithText("About this app")!!)
        assertEquals(AboutAppActivity::class.java.name, nextStarted(activity).component!!.className)
    }
}
