/*
 * Exercises the coin hub through the screens that lead to it. The first test opens my page
 * directly with 37 coins earned, follows the second Use button into the hub, and then follows the
 * hub's movement bottle link. The second test starts from the startup screen and walks through
 * home and my page. It then uses the shard row twice, with 25 and then 150 coins, and ends on
 * home's shard popup, a failed ad load and a reward charge that coin history shows. Each step
 * builds the next activity from the intent the previous one started.
 */
package jp.cyrinix.code.view.rennora

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import java.time.Duration
import jp.cyrinix.code.R
import jp.cyrinix.code.view.StartupActivity
import jp.cyrinix.code.view.coinhistory.CoinHistoryActivity
import jp.cyrinix.code.view.dialogNodeWithText
import jp.cyrinix.code.view.home.NewHomeActivity
import jp.cyrinix.code.view.home.NewHomeActivityAlias
import jp.cyrinix.code.view.home.NewHomeCallParam
import jp.cyrinix.code.view.nextStarted
import jp.cyrinix.code.view.touch
import jp.cyrinix.code.view.touchAt
import jp.cyrinix.code.view.waitFor
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.repository.BadgeCountRepository
import app.repository.ShardRepository
import jp.cyrinix.code.view.allNodes
import jp.cyrinix.code.view.click
import jp.cyrinix.code.view.clickable
import jp.cyrinix.code.view.movement.ZenviRioActivityAlias
import jp.cyrinix.code.view.mypagev3.MyPageV3Activity
import jp.cyrinix.code.view.mypagev3.MyPageV3CallParam
import jp.cyrinix.code.view.mypagev3.createIntent
import jp.cyrinix.code.view.nodeWithText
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

/** My page's coin "Use" button opens the coin hub, which shows the coins and opens the movement bottle. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class RennoRaActivityTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun coinHubOpenedFromMyPageShowsCoinsAndOpensMovementBottle() {
        ServerApp.start()
        // The nanoTime suffix gives each run its own user on the server.
        val token = ServerApp.signIn("coin-" + System.nanoTime())
        Earned.points(token, 37, "code_point")
        runBlocking {
            // Both run before my page is built, so its first load sees refreshed badge counts and
            // no stored shards.
            GlobalContext.get().get<BadgeCountRepository>().refreshBadgeCounts()
            GlobalContext.get().get<ShardRepository>().clearShards()
        }
        val myPage = Robolectric.buildActivity(
            MyPageV3Activity::class.java,
            createIntent(RuntimeEnvironment.getApplication(), MyPageV3CallParam.Normal),
        ).setup().get()
        assertNotNull(myPage.nodeWithText("Use"))
        // The second "Use" button is the coin one.
        myPage.allNodes().filter { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Use" } == true }[1].click()
        // Idling runs the work the click posted, so the hub's start is queued before the intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity removes the intent from Robolectric's queue, so a second call would
        // not return it again.
        val hubIntent = shadowOf(myPage).nextStartedActivity
        assertEquals(RennoRaActivityAlias::class.java.name, hubIntent.component!!.className)

        val hub = Robolectric.buildActivity(RennoRaActivity::class.java, hubIntent).setup().get()
        // The hub shows the 37 coins earned above as plain text.
        assertNotNull(hub.nodeWithText("37"))
        hub.nodeWithText("Movement bottle")!!.click()
        var next: Intent? = null
        // Up to 200 rounds of idling with a 25 ms sleep, because the hub reaches the bottle screen
        // asynchronously.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            next = shadowOf(hub).nextStartedActivity
            if (next != null) break
            Thread.sleep(25)
        }
        assertEquals(ZenviRioActivityAlias::class.java.name, next!!.component!!.className)
    }

    /**
     * From the start through home's my page: the hub's shard row (100 coins) tells a user holding 25
     * coins that they are short, and with 150 asks to go home and leads there with the shard, whose
     * popup home shows; its button asks for the shard ad, which the stand-in does not fill. Its reward
     * takes the shard's 100 coins, as the hub and its coin history show.
     */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun shardRowTellsACoinShortageOrLeadsHomeWithTheShard() {
        val app = RuntimeEnvironment.getApplication()
        // A synchronous executor runs enqueued work inline, so work scheduled during startup and
        // home finishes inside these calls.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        ServerApp.start()
        val token = ServerApp.signIn("i51-shard-" + System.nanoTime())
        Earned.points(token, 25, "code_point")
        val startup = Robolectric.buildActivity(StartupActivity::class.java, Intent().setClassName(app, StartupActivity::class.java.name)).setup().get()
        // The intent taken from startup is pointed at the home activity class before Robolectric
        // builds it.
        val home = Robolectric.buildActivity(NewHomeActivity::class.java, nextStarted(startup).setClass(app, NewHomeActivity::class.java)).setup().get()
        home.touch(home.nodeWithText(home.getString(R.string.tutorial_button_later))!!)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // After the tutorial is put off, whatever alert dialog home shows next is dismissed with
        // its negative button.
        touch(waitFor { ShadowDialog.getLatestDialog() as AlertDialog? }.getButton(AlertDialog.BUTTON_NEGATIVE))
        touch(home.findViewById<View>(R.id.menu_my_page)!!)
        val myPage = Robolectric.buildActivity(MyPageV3Activity::class.java, nextStarted(home).setClass(app, MyPageV3Activity::class.java)).setup().get()
        myPage.nodeWithText("Use")
        // The second "Use" button is the coin one.
        myPage.touch(myPage.allNodes().filter { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Use" } == true }[1])
        val hub = Robolectric.buildActivity(RennoRaActivity::class.java, nextStarted(myPage)).setup().get()
        fun tapDialog(text: String) {
            // The dialog is laid out before its button is touched.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            // The center of the text node's clickable ancestor is touched through the dialog's
            // decor view by coordinates.
            val at = dialogNodeWithText(text)!!.clickable().boundsInWindow.center
            touchAt(ShadowDialog.getLatestDialog().window!!.decorView, at.x, at.y)
        }
        hub.touch(hub.nodeWithText(hub.getString(R.string.renno_ra_shard))!!)
        // The 25 coins held are below the shard's 100, so the row answers with the shortage
        // dialog, and OK closes it.
        waitFor { dialogNodeWithText(hub.getString(R.string.shard_coin_shortage_title)) }
        tapDialog(hub.getString(R.string.ok))

        // With 150 coins (the shard read again, as the app's next load does) the row asks to go home.
        Earned.points(token, 125, "code_point")
        runBlocking { GlobalContext.get().get<ShardRepository>().clearShards() }
        hub.touch(hub.nodeWithText(hub.getString(R.string.renno_ra_shard))!!)
        waitFor { dialogNodeWithText(hub.getString(R.string.confirm_home_navigation_message)) }
        tapDialog(hub.getString(R.string.ok))
        val toHome = nextStarted(hub)
        assertEquals(NewHomeActivityAlias::class.java.name, toHome.component!!.className)
        // The call param must be the with-shard variant, and its shard must be acquirable; any
        // other variant fails the cast.
        assertTrue((toHome.getParcelableExtra<NewHomeCallParam>("callParam") as NewHomeCallParam.FromRennoRaWithShard).shard.acquirable)

        val shardHome = Robolectric.buildActivity(NewHomeActivity::class.java, toHome.setClass(app, NewHomeActivity::class.java)).setup().get()
        // Returns the purchase button only once it is shown, that is, once home has put up the
        // shard popup.
        val button = waitFor { shardHome.findViewById<View>(R.id.shard_purchase_button)!!.takeIf { it.isShown } }
        fun shown(id: Int) = shardHome.findViewById<TextView>(id)!!.text.toString()
        // Each expected text comes from the app's own format string filled with the expected
        // values, so only the values are asserted.
        assertEquals(app.getString(R.string.shard_purchase_charge, 5, 20), shown(R.id.shard_purchase_charge))
        assertEquals(app.getString(R.string.shard_purchase_daily_remaining, 3), shown(R.id.shard_purchase_message))
        assertEquals(app.getString(R.string.shard_purchase_coin, 100), shown(R.id.shard_purchase_coin))
        assertTrue(button.isEnabled)
        // Its button acts once home has read the ads remaining.
        waitFor { shardHome.rewardAdViewModel.state.value!!.status.remaining.takeIf { it > 0 } }
        touch(button)
        val failed = app.getString(R.string.shard_ad_load_failed)
        // The wait ends when any showing dialog's message view holds the ad load failure text.
        waitFor { ShadowDialog.getShownDialogs().firstOrNull { it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text?.toString() == failed } }

        // The ad's reward (the stand-in's ads never give it) charges the shard.
        shardHome.homeViewModel.receiveShardReward("test")
        // The shard's 100 coins are taken from 150, leaving 50 on the hub. Touching that figure
        // opens coin history, which must list the spend as -100.
        hub.touch(hub.nodeWithText("50")!!)
        assertNotNull(Robolectric.buildActivity(CoinHistoryActivity::class.java, nextStarted(hub)).setup().get().nodeWithText("-100"))
    }
}
