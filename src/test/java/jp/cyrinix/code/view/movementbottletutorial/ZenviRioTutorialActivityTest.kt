package jp.cyrinix.code.view.movementbottletutorial

import android.Manifest
import android.app.Activity
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.listitem2.createHomeIntent
import jp.cyrinix.code.model.notification.NotificationDestination
import androidx.compose.ui.semantics.SemanticsActions
import jp.cyrinix.code.view.allNodes
import jp.cyrinix.code.view.layOut
import jp.cyrinix.code.view.touch
import jp.cyrinix.code.view.home.NewHomeActivity
import jp.cyrinix.code.view.home.NewHomeCallParam
import jp.cyrinix.code.view.movement.ZenviRioTutorialActivityAlias
import jp.cyrinix.code.view.nodeWithText
import jp.cyrinix.code.view.nodeWithDescription
import jp.cyrinix.code.view.clickable
import jp.cyrinix.code.view.movementbottleresult.ZenviRioResultActivityAlias
import jp.cyrinix.code.view.zenvirio.ZenviRioActivity
import network.ServerApp
import android.view.View
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import config.StringId
import jp.cyrinix.code.view.movementbottleresult.ZenviRioResultActivity
import jp.cyrinix.code.view.mypagev3.MyPageV3Activity
import jp.cyrinix.code.view.pointhistory.PointHistoryActivity
import jp.cyrinix.code.view.waitFor
import app.repository.MovementRepository
import app.repository.ShardRepository
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/**
 * The movement bottle's first visit opens its tutorial, whose balloons step on with Next touches to
 * the reward button, whose touch brings the fake ad, whose close ends the tutorial on its result; a bottle
 * ad's reward then passes the gauge's 10, and my page shows the shards left and a point for each full gauge.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class ZenviRioTutorialActivityTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    private fun nextStarted(activity: Activity): Intent {
        for (i in 0 until 400) {
            shadowOf(activity.mainLooper).idleFor(Duration.ofMillis(20))
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(10)
        }
        error("no screen was opened")
    }

    private fun Activity.idle() = repeat(50) { shadowOf(mainLooper).idleFor(Duration.ofMillis(20)) }

    @Test
    fun theFirstVisitRunsTheTutorialToItsReward() {
        ShadowChoreographer.setPaused(true)
        val app = RuntimeEnvironment.getApplication()
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        ServerApp.start()
        ServerApp.signIn("tutorial-" + System.nanoTime())
        runBlocking {
            GlobalContext.get().get<ShardRepository>().clearShards()
            GlobalContext.get().get<MovementRepository>().grantRewardPoints(5000.0)
        }
        val homeIntent = createHomeIntent(app, NewHomeCallParam.ViaNotification(NotificationDestination.MOVEMENT_BOTTLE))
            .setClass(app, NewHomeActivity::class.java)
        val home = Robolectric.buildActivity(NewHomeActivity::class.java, homeIntent).setup().visible().get()
        val bottle = Robolectric.buildActivity(ZenviRioActivity::class.java, nextStarted(home).setClass(app, ZenviRioActivity::class.java))
            .setup().get()
        val tutorialIntent = nextStarted(bottle)
        assertEquals(ZenviRioTutorialActivityAlias::class.java.name, tutorialIntent.component?.className)

        // With every location permission granted the tutorial then asks for none.
        shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION,
        )

        val tutorial = Robolectric.buildActivity(ZenviRioTutorialActivity::class.java, tutorialIntent.setClass(app, ZenviRioTutorialActivity::class.java))
            .setup().visible().get()
        tutorial.idle()
        val height = tutorial.window.decorView.height
        // Hello, how to collect, permission granted and the bonus, each left with Next, lead to the ad.
        for (balloon in listOf("Hello! Let me show you", "Walk around and the bottle fills up. Every 15 bottles you fill can be opened for a reward.", "Thanks! Your movement", "You get a bonus", "Watch an ad to get a bottle shard.")) {
            tutorial.layOut()
            val shown = tutorial.allNodes().firstOrNull { n -> n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text.startsWith(balloon) } }
            check(shown != null && shown.boundsInWindow.height > 0 && shown.boundsInWindow.bottom <= height) { "no balloon $balloon in sight: ${shown?.boundsInWindow}" }
            // The buttons take one tap a second.
            Thread.sleep(1100)
            tutorial.touch(tutorial.nodeWithText("Next")!!)
            tutorial.idle()
        }
        // After the ad balloon the screen points at the reward button; its touch brings the fake ad.
        assertTrue(tutorial.nodeWithText("Tap here to get your reward!")!!.boundsInWindow.bottom <= height)
        Thread.sleep(1100)
        // Its one line reads whole, the count's word and the label apart.
        tutorial.touch(tutorial.nodeWithText("Free Watch an ad to open")!!)
        // The ad's close button shows once its animation has played.
        val close = { tutorial.allNodes().firstOrNull { it.config.contains(SemanticsActions.OnClick) && !it.config.contains(SemanticsProperties.Disabled) && it.boundsInWindow.top < height / 8 && it.boundsInWindow.width < height / 8 } }
        repeat(200) { if (close() == null) tutorial.idle() }
        assertTrue(close() != null)
        // Its close button, laid out at the ad's top right, ends the tutorial on the result screen.
        tutorial.layOut()
        tutorial.touch(tutorial.nodeWithDescription(tutorial.getString(jp.cyrinix.code.R.string.common_close))!!.clickable())
        val result = nextStarted(tutorial)
        assertEquals(ZenviRioResultActivityAlias::class.java.name, result.component?.className)
        assertTrue(tutorial.isFinishing)
        // The bottle's gauge then holds the tutorial's 7 shards.
        fun Activity.after(label: String) = allNodes().map { n -> n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.joinToString() }.let { it.drop(it.indexOf(label) + 1).first(String::isNotEmpty) }
        bottle.layOut()
        assertEquals("7", bottle.after("Shards"))

        // The ad button's touch, then its ad's reward handed in as the ad SDK would (its stand-in never fills), opens the result screen.
        bottle.touch(bottle.nodeWithText("5/9 Watch an ad to open")!!)
        val ad = MaxRewardedAd.getInstance(bottle.getString(StringId.applovin_max_rewarded_ad_unit), bottle)
        val sdk = MaxRewardedAd::class.java.getDeclaredField("listener").apply { isAccessible = true }.get(ad) as MaxRewardedAdListener
        val watched = object : MaxAd {}
        sdk.onUserRewarded(watched, object : MaxReward { override fun getLabel() = ""; override fun getAmount() = 1 })
        sdk.onAdHidden(watched)
        val resultIntent = nextStarted(bottle)
        val shards = Robolectric.buildActivity(ZenviRioResultActivity::class.java, Intent(resultIntent).setClass(app, ZenviRioResultActivity::class.java)).setup().visible().get()
        val total = 7 + waitFor { shards.allNodes().firstNotNullOfOrNull { n -> n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.joinToString().substringAfter("Shards received: ", "").toIntOrNull() } }
        shards.touch(shards.nodeWithText("OK")!!)
        shadowOf(bottle).receiveResult(resultIntent, shadowOf(shards).resultCode, shadowOf(shards).resultIntent)
        // Back on the bottle its gauge counts on from 7, shows its reward line as it passes 10 (the seed's 5 to 9 shards pass it once),
        // a line for each point the stand-in grants, and stops at what the stand-in keeps.
        assertEquals(total / 10, listOfNotNull(bottle.nodeWithText("Reward +1 pt")).size)
        // Its pauses are coroutine delays, which run on the wall clock.
        repeat(30) { bottle.idle(); Thread.sleep(100) }
        val gauge = bottle.after("Shards")
        assertEquals("${total % 10}", gauge)

        // My page, from home, shows the same shards and a point for each full gauge.
        bottle.touch(bottle.nodeWithDescription("Back")!!.clickable())
        assertTrue(bottle.isFinishing)
        touch(home.findViewById<View>(jp.cyrinix.code.R.id.menu_my_page)!!)
        val myPage = Robolectric.buildActivity(MyPageV3Activity::class.java, nextStarted(home).setClass(app, MyPageV3Activity::class.java)).setup().visible().get()
        val shown = { listOf(myPage.after("Shards"), myPage.after("Points")) }
        repeat(50) { if (shown() != listOf(gauge, "${total / 10}")) Thread.sleep(100) }
        assertEquals(listOf(gauge, "${total / 10}"), shown())
        // Its points, touched, open the point history, which lists the shard's +1 for each full gauge.
        myPage.touch(myPage.allNodes().filter { SemanticsProperties.Text in it.config }.let { it[it.indexOfFirst { n -> n.config[SemanticsProperties.Text].joinToString() == "Points" } + 1] })
        val history = Robolectric.buildActivity(PointHistoryActivity::class.java, nextStarted(myPage).setClass(app, PointHistoryActivity::class.java)).setup().visible().get()
        val rows = { history.allNodes().map { n -> n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.joinToString() } }
        waitFor { rows().takeIf { "かけら" in it } }
        assertEquals(List(total / 10) { "+1" }, rows().filter { it.matches(Regex("\\+\\d+")) })
    }
}
