/*
 * Walks one gacha draw end to end: a gacha link into the startup activity, the home screen it
 * starts, home's confirm popup, the gacha screen, and the result handed back to home. Robolectric
 * only records launches, so each activity is built by hand from the intent the previous one
 * started, and idleUntil pumps the looper until that intent or view state shows up. The prize, the
 * award text and the count shown all come from the server started by ServerApp for a freshly
 * signed-in user.
 */
package jp.cyrinix.code.view.gacha

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import jp.cyrinix.code.R
import jp.cyrinix.code.model.reward.RewardPrize
import jp.cyrinix.code.view.StartupActivity
import jp.cyrinix.code.view.home.NewHomeActivity
import jp.cyrinix.code.view.offerwallrecommend.OfferwallRecommendActivityAlias
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The gacha link opens home through the start; home asks before it draws the gacha on the server
 * and opens it with the prize; skipping shows the prize's reward and the draws left, and closing
 * hands home the request that opens the offerwall recommendation.
 */
@RunWith(RobolectricTestRunner::class)
class GachaActivityTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    /**
     * Advances the activity's looper 20 ms at a time, with a 10 ms real sleep between checks so
     * background work can land, for up to 300 tries (about 6 s of looper time) before failing the
     * test.
     */
    private fun idleUntil(activity: Activity, done: () -> Boolean) {
        for (i in 0 until 300) {
            shadowOf(activity.mainLooper).idleFor(Duration.ofMillis(20))
            if (done()) return
            Thread.sleep(10)
        }
        error("the screen never got there")
    }

    @Test
    fun playingOnceShowsTheServersPrize() {
        // Paused frame callbacks run only as the looper clock is advanced, so screen animations
        // step with idleUntil.
        ShadowChoreographer.setPaused(true)
        val app = RuntimeEnvironment.getApplication()
        // A synchronous executor makes WorkManager run queued work on the calling thread, so work
        // the startup enqueues finishes inside the test.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        ServerApp.start()
        // A new user name per run keeps each run's server-side draws apart.
        ServerApp.signIn("gacha-" + System.nanoTime())
        // Past the purchase tutorial, whose cover on home would hold the recommendation back.
        kotlinx.coroutines.runBlocking { org.koin.core.context.GlobalContext.get().get<app.repository.NotificationSettings>().disableMail() }
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://any.example/?type=gacha"))
            .setClassName(app, StartupActivity::class.java.name)
        val startup = Robolectric.buildActivity(StartupActivity::class.java, link).setup().get()
        var homeIntent: Intent? = null
        // The startup only records the intent it starts for home; the loop captures it from the
        // shadow's started-activity queue.
        idleUntil(startup) { shadowOf(startup).nextStartedActivity?.also { homeIntent = it } != null }
        val home = Robolectric.buildActivity(NewHomeActivity::class.java, homeIntent!!.setClass(app, NewHomeActivity::class.java))
            .setup().get()
        // The stand-in's ad chance is challengeable, so home asks before the draw.
        var ask: AlertDialog? = null
        // Searches every dialog shown so far for a showing alert whose message is the
        // recommend_like_popup text.
        idleUntil(home) {
            ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().firstOrNull {
                it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text?.toString() == home.getString(R.string.recommend_like_popup)
            }?.also { ask = it } != null
        }
        // Drains whatever home started before the popup, so the next nextStartedActivity read is
        // the launch caused by the positive button.
        while (shadowOf(home).nextStartedActivity != null) Unit
        ask!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        var intent: Intent? = null
        idleUntil(home) { shadowOf(home).nextStartedActivity?.also { intent = it } != null }
        assertEquals(GachaActivityAlias::class.java.name, intent!!.component?.className)
        // The server's first draw of the day: rank 2, five coins.
        val prize = intent!!.getParcelableExtra<GachaCallParam>("callParam")!!.rewardPrize as RewardPrize.CodeCoin
        assertEquals(2 to 5, prize.rank to prize.coin)

        // A copy of the launch intent keeps its callParam extra but names GachaActivity, the class
        // buildActivity is given.
        val gacha = Robolectric.buildActivity(GachaActivity::class.java, Intent(intent).setClass(app, GachaActivity::class.java)).setup().get()
        val skip = gacha.requireViewById<View>(jp.cyrinix.code.R.id.gachaSkip)
        idleUntil(gacha) { skip.visibility == View.VISIBLE }
        skip.performClick()
        idleUntil(gacha) { gacha.requireViewById<View>(jp.cyrinix.code.R.id.gachaPrizeGroup).visibility == View.VISIBLE }
        val award = gacha.requireViewById<android.widget.TextView>(jp.cyrinix.code.R.id.awardTextView).text.toString()
        // The award is the gacha_prize_coin format filled with the prize's 5 coins, and gachaCount
        // reads 2 after this draw.
        assertEquals(gacha.getString(jp.cyrinix.code.R.string.gacha_prize_coin, 5), award)
        assertEquals("2", gacha.requireViewById<android.widget.TextView>(jp.cyrinix.code.R.id.gachaCount).text.toString())

        gacha.requireViewById<View>(jp.cyrinix.code.R.id.buttonBack).performClick()
        idleUntil(gacha) { gacha.isFinishing }
        // Closing with back leaves ShowOfferwallRecommendIfPossible under resultParam in the
        // result intent.
        val result = shadowOf(gacha).resultIntent.getParcelableExtra<GachaResultParam>("resultParam")
        assertEquals(GachaResultParam.ShowOfferwallRecommendIfPossible, result)
        // Results are not passed between hand-built activities, so the gacha's code and intent are
        // fed into home's result handling, with the original launch intent as the request.
        shadowOf(home).receiveResult(intent, shadowOf(gacha).resultCode, shadowOf(gacha).resultIntent)
        var recommend: Intent? = null
        idleUntil(home) { shadowOf(home).nextStartedActivity?.also { recommend = it } != null }
        // Home answers that result by starting the offerwall recommendation alias.
        assertEquals(OfferwallRecommendActivityAlias::class.java.name, recommend!!.component?.className)
    }
}
