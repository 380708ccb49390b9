/*
 * Covers two flows from the point hub back into home, each building the next activity by hand from
 * the intent read with nextStarted. The first clears shards and rewards, follows "Gacha" to home
 * and presses home's gacha start. With no reward ad filling, it expects the gacha_ad_load_failed
 * alert and an inactive gacha controller. The second begins at the startup screen, dismisses the
 * tutorial and an alert, and reaches the hub through home's my page. After the home-navigation
 * confirm, it expects home's shard purchase button to be enabled and its charge text to be shown.
 */
package jp.cyrinix.code.view.handlepoint

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.repository.BadgeCountRepository
import app.repository.RewardRepository
import app.repository.ShardRepository
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import java.time.Duration
import jp.cyrinix.code.R
import jp.cyrinix.code.view.StartupActivity
import jp.cyrinix.code.view.click
import jp.cyrinix.code.view.clickable
import jp.cyrinix.code.view.touch
import jp.cyrinix.code.view.touchAt
import jp.cyrinix.code.view.waitFor
import jp.cyrinix.code.view.dialogNodeWithText
import jp.cyrinix.code.view.home.NewHomeActivity
import jp.cyrinix.code.view.mypagev3.MyPageV3Activity
import jp.cyrinix.code.view.mypagev3.MyPageV3CallParam
import jp.cyrinix.code.view.mypagev3.createIntent
import jp.cyrinix.code.view.nextStarted
import jp.cyrinix.code.view.nodeWithText
import kotlinx.coroutines.runBlocking
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowDialog
import stubs.server.Earned

/**
 * The point hub's "Gacha", when no reward ad fills, takes home's popup to the load-failed dialog, whose OK loads the ad
 * again; its shard row opens home's shard popup.
 */
@RunWith(RobolectricTestRunner::class)
class HandlePointGachaTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun gachaWithNoAdFillingShowsTheLoadFailedDialog() {
        ServerApp.start()
        ServerApp.signIn("gacha-" + System.nanoTime())
        runBlocking {
            GlobalContext.get().get<BadgeCountRepository>().refreshBadgeCounts()
            GlobalContext.get().get<ShardRepository>().clearShards()
            GlobalContext.get().get<RewardRepository>().clearRewards()
        }
        val app = RuntimeEnvironment.getApplication()
        val myPage = Robolectric.buildActivity(MyPageV3Activity::class.java, createIntent(app, MyPageV3CallParam.Normal)).setup().get()
        myPage.nodeWithText("Use")!!.click()
        val hub = Robolectric.buildActivity(HandlePointActivity::class.java, nextStarted(myPage)).setup().get()
        hub.nodeWithText("Gacha")!!.click()
        // The hub's "Go to the home screen?" dialog.
        dialogNodeWithText("OK")!!.click()
        // The hub's intent is retargeted to NewHomeActivity, and visible() attaches home's window
        // before its views are clicked.
        val home = Robolectric.buildActivity(NewHomeActivity::class.java, nextStarted(hub).setClass(app, NewHomeActivity::class.java)).setup().visible().get()
        val start = home.findViewById<View>(R.id.lanno_dex_start)!!
        // Polls up to 200 times with 25 ms real sleeps until home's gacha popup is up and its
        // start button is enabled; if that never happens, the click below runs anyway.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (home.gachaController.popup.isPopupVisible() && start.isEnabled) break
            Thread.sleep(25)
        }
        start.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The latest dialog after the click is taken as the load-failed alert and is checked by
        // its message text.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.gacha_ad_load_failed), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // A failed ad load leaves the gacha controller inactive.
        assertFalse(home.gachaController.isActive())
        // Pressing OK runs the load-again path; nothing is checked after it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /** From the start through home's my page: with 150 coins the hub's shard row, after "Go to the home screen?", opens home's shard popup. */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun shardRowOpensHomesShardPopup() {
        val app = RuntimeEnvironment.getApplication()
        // A synchronous executor makes WorkManager run work queued from the startup inside the
        // test.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        ServerApp.start()
        // signIn returns the new user's token, which is credited 150 of the code_point kind.
        Earned.points(ServerApp.signIn("i54-shard-" + System.nanoTime()), 150, "code_point")
        val startup = Robolectric.buildActivity(StartupActivity::class.java, Intent().setClassName(app, StartupActivity::class.java.name)).setup().get()
        val home = Robolectric.buildActivity(NewHomeActivity::class.java, nextStarted(startup).setClass(app, NewHomeActivity::class.java)).setup().get()
        home.touch(home.nodeWithText(home.getString(R.string.tutorial_button_later))!!)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Waits until an alert exists, then presses its negative button before going to my page.
        touch(waitFor { ShadowDialog.getLatestDialog() as AlertDialog? }.getButton(AlertDialog.BUTTON_NEGATIVE))
        touch(home.findViewById<View>(R.id.menu_my_page)!!)
        val myPage = Robolectric.buildActivity(MyPageV3Activity::class.java, nextStarted(home).setClass(app, MyPageV3Activity::class.java)).setup().get()
        myPage.touch(myPage.nodeWithText("Use")!!)
        val hub = Robolectric.buildActivity(HandlePointActivity::class.java, nextStarted(myPage)).setup().get()
        hub.touch(hub.nodeWithText(hub.getString(R.string.pex_item_title))!!)
        // Waits for the confirm_home_navigation_message dialog that touching the hub's row opens.
        waitFor { dialogNodeWithText(hub.getString(R.string.confirm_home_navigation_message)) }
        // The dialog is laid out before its button is touched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // The OK node's clickable ancestor gives the bounds, and the touch lands at their centre
        // in the dialog's decor view.
        val ok = dialogNodeWithText(hub.getString(R.string.ok))!!.clickable().boundsInWindow.center
        touchAt(ShadowDialog.getLatestDialog().window!!.decorView, ok.x, ok.y)
        val shardHome = Robolectric.buildActivity(NewHomeActivity::class.java, nextStarted(hub).setClass(app, NewHomeActivity::class.java)).setup().get()
        // Waits until the shard purchase button is actually shown, not just present in the layout.
        val button = waitFor { shardHome.findViewById<View>(R.id.shard_purchase_button)!!.takeIf { it.isShown } }
        assertTrue(button.isEnabled)
        // The charge label must be shard_purchase_charge formatted with 5 and 20.
        assertEquals(app.getString(R.string.shard_purchase_charge, 5, 20), shardHome.findViewById<TextView>(R.id.shard_purchase_charge)!!.text.toString())
    }
}
