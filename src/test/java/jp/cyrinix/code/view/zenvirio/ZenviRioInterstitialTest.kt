package jp.cyrinix.code.view.zenvirio

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.listitem2.createHomeIntent
import app.repository.MovementRepository
import app.repository.ShardRepository
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import config.StringId
import jp.cyrinix.code.model.notification.NotificationDestination
import jp.cyrinix.code.view.allNodes
import jp.cyrinix.code.view.clickable
import jp.cyrinix.code.view.dialogNodeWithText
import jp.cyrinix.code.view.home.NewHomeActivity
import jp.cyrinix.code.view.home.NewHomeCallParam
import jp.cyrinix.code.view.layOut
import jp.cyrinix.code.view.movementbottleresult.ZenviRioResultActivity
import jp.cyrinix.code.view.movementbottleresult.ZenviRioResultActivityAlias
import jp.cyrinix.code.view.nodeWithText
import jp.cyrinix.code.view.touch
import jp.cyrinix.code.view.touchAt
import jp.cyrinix.code.view.waitFor
import kotlinx.coroutines.runBlocking
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The bottle's second ad watch of the day, which the stand-in's settings make the interstitial: the
 * bottle is exchanged before any ad, its result shown, and then the interstitial asked for; the third
 * watch is rewarded again. (A class of its own: a Compose screen test runs in a JVM each.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class ZenviRioInterstitialTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun theSecondAdWatchIsTheInterstitialAfterItsResult() {
        ShadowChoreographer.setPaused(true)
        val app = RuntimeEnvironment.getApplication()
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        ServerApp.start()
        ServerApp.signIn("interstitial-" + System.nanoTime())
        runBlocking {
            GlobalContext.get().get<ShardRepository>().clearShards()
            // The day's first ad watch (the seed's setting 1, rewarded) is made; one bottle is full again.
            GlobalContext.get().get<MovementRepository>().exchangeBottle(true)
            GlobalContext.get().get<MovementRepository>().grantRewardPoints(5000.0)
        }
        val homeIntent = createHomeIntent(app, NewHomeCallParam.ViaNotification(NotificationDestination.MOVEMENT_BOTTLE))
            .setClass(app, NewHomeActivity::class.java)
        val home = Robolectric.buildActivity(NewHomeActivity::class.java, homeIntent).setup().get()
        val bottle = Robolectric.buildActivity(ZenviRioActivity::class.java, nextStarted(home).setClass(app, ZenviRioActivity::class.java))
            .setup().visible().get()
        nextStarted(bottle)
        bottle.layOut()

        // The second watch, set interstitial, exchanges the bottle before any ad and opens its result.
        bottle.touch(bottle.nodeWithText("5/9 Watch an ad to open")!!)
        val resultIntent = nextStarted(bottle)
        val result = Robolectric.buildActivity(ZenviRioResultActivity::class.java, Intent(resultIntent).setClass(app, ZenviRioResultActivity::class.java))
            .setup().visible().get()
        assertNotNull(waitFor { result.allNodes().firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.joinToString()?.matches(Regex("Shards received: [5-9]")) == true } })
        result.touch(result.nodeWithText("OK")!!)
        shadowOf(bottle).receiveResult(resultIntent, shadowOf(result).resultCode, shadowOf(result).resultIntent)
        // Back on the bottle it waits for the interstitial, which the stand-in never fills: after 15 seconds
        // the load-failed dialog, whose OK leaves the bottle to the user.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16))
        waitFor { dialogNodeWithText(bottle.getString(jp.cyrinix.code.R.string.failed_to_load)) }
        val ok = dialogNodeWithText("OK")!!.clickable().boundsInWindow.center
        touchAt(ShadowDialog.getLatestDialog().window!!.decorView, ok.x, ok.y)

        // The third watch, a bottle later, is rewarded again: its touch opens nothing until the ad's reward is handed in.
        runBlocking { GlobalContext.get().get<MovementRepository>().grantRewardPoints(5000.0) }
        bottle.layOut()
        bottle.touch(bottle.nodeWithText("5/9 Watch an ad to open")!!)
        repeat(20) { shadowOf(bottle.mainLooper).idleFor(Duration.ofMillis(20)) }
        assertNull(shadowOf(bottle).nextStartedActivity)
        val ad = MaxRewardedAd.getInstance(bottle.getString(StringId.applovin_max_rewarded_ad_unit), bottle)
        val sdk = MaxRewardedAd::class.java.getDeclaredField("listener").apply { isAccessible = true }.get(ad) as MaxRewardedAdListener
        val watched = object : MaxAd {}
        sdk.onUserRewarded(watched, object : MaxReward { override fun getLabel() = ""; override fun getAmount() = 1 })
        sdk.onAdHidden(watched)
        assertEquals(ZenviRioResultActivityAlias::class.java.name, nextStarted(bottle).component?.className)
    }
}
