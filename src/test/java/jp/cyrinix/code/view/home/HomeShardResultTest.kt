package jp.cyrinix.code.view.home

import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.listitem2.createHomeIntent
import app.repository.ShardRepository
import jp.cyrinix.code.model.shard.ChargeShardResult
import jp.cyrinix.code.view.StartupActivity
import jp.cyrinix.code.view.nextStarted
import jp.cyrinix.code.view.touch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import app.preference.PreferenceStore
import androidx.appcompat.app.AlertDialog
import com.applovin.mediation.ads.MaxRewardedAd
import config.StringId
import androidx.recyclerview.widget.RecyclerView
import app.listitem2.EvsaBexRewardItem
import com.xwray.groupie.GroupAdapter
import jp.cyrinix.code.view.nodeWithText
import jp.cyrinix.code.view.allNodes
import jp.cyrinix.code.view.mypagev3.MyPageV3Activity
import jp.cyrinix.code.view.pointhistory.PointHistoryActivity
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import stubs.server.Earned
import stubs.server.Server
import stubs.server.shardChargedToday
import java.util.concurrent.TimeUnit

/** Home's shard result card and gacha start popup, laid over home by its panels. */
@RunWith(RobolectricTestRunner::class)
class HomeShardResultTest {

    @Before
    fun setUp() {
        WorkManagerTestInitHelper.initializeTestWorkManager(
            RuntimeEnvironment.getApplication(), Configuration.Builder().setExecutor(SynchronousExecutor()).build(),
        )
        ServerApp.start()
    }

    @After
    fun stopApp() {
        stopKoin()
    }

    private fun startHome(user: String, callParam: NewHomeCallParam = NewHomeCallParam.Normal): NewHomeActivity {
        // A shard costs 100 coins.
        Earned.points(ServerApp.signIn(user), 300, "code_point")
        val app = RuntimeEnvironment.getApplication()
        val intent = createHomeIntent(app, callParam).setClass(app, NewHomeActivity::class.java)
        return Robolectric.buildActivity(NewHomeActivity::class.java, intent).setup().visible().get()
    }

    /** A shard reward received on home charges it on the stand-in and opens the result card with what was earned. */
    @Test
    fun receivedShardRewardShowsTheResultCard() {
        val home = startHome("shard" + System.nanoTime())
        val card = home.progressController.view
        assertFalse(card.isVisible())

        home.homeViewModel.receiveShardReward("test")
        waitFor(home) { card.isVisible().takeIf { it } }
        // What was earned (5 to 20); the stored charge is what the gauge keeps of it, cleared at 10.
        val earned = (5..20).single { home.getString(jp.cyrinix.code.R.string.shard_result_total, it) == card.binding.subtitleText.text.toString() }
        assertEquals(earned % 10, runBlocking { GlobalContext.get().get<ShardRepository>().observeShards().first() }.count)
        assertTrue(home.progressController.isShowing())

        // The card's end button closes it.
        card.binding.shardResultEndButton.performClick()
        assertFalse(home.progressController.isShowing())
    }

    /**
     * A reward that meets the day's limit leaves no shard to acquire: the card shows it complete, without
     * the rows nothing fills, and its Close, as high as the card's other buttons, closes it.
     */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun rewardAtTheDaysLimitShowsTheCompletedCard() {
        val home = startHome("limit" + System.nanoTime())
        Earned.shardChargedToday(GlobalContext.get().get<PreferenceStore>().getAccessToken(), 2)
        home.homeViewModel.receiveShardReward("test")
        val card = home.progressController.view.binding
        val close = waitFor(home) { card.shardResultCompletedButton.takeIf { it.isShown } }
        ShadowLooper.idleMainLooper()
        // The limit's message, or the not-acquirable one when home's first fetch of the shard's state lands after the charge.
        val messages = listOf(jp.cyrinix.code.R.string.completed_on, jp.cyrinix.code.R.string.completed_off).map { home.getString(it) }
        assertTrue(card.shardResultCompletedMessage.text.toString() in messages)
        assertFalse(listOf(card.titleText, card.valueText, card.gaugeLabel, card.footerText).any { it.isShown })
        assertEquals(card.shardResultEndButton.height, close.height)
        touch(close)
        assertFalse(home.progressController.isShowing())
    }

    /** A charge that fills the gauge (7 + 5): it counts up, is cleared and receives the 2 left over, with the acquired-point mark. */
    @Test
    fun fullGaugeShowsTheAcquiredPoint() {
        val home = startHome("shard")
        val card = home.progressController.view
        home.mainViewModel.shardCharged.publish(ChargeShardResult(charged = 5, previousShardTotal = 7))
        waitFor(home) { card.binding.acquirePointImage.takeIf { it.visibility == View.VISIBLE } }
        // The leftover (2) counts up, unless the shard's state, fetched meanwhile, resets the card first.
        waitFor(home) { (card.binding.detailText1.text.toString() == "2" || card.binding.shardResultCompletedButton.isShown).takeIf { it } }
    }

    /** Three shard rewards in a row on home, from the app's start: the card each time, which its end button closes. */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun threeShardRewardsInARow() {
        val home = homeFromTheStart("i49-shards-" + System.nanoTime())
        val card = home.progressController.view.binding
        repeat(3) {
            home.homeViewModel.receiveShardReward("test")
            touch(waitFor(home) { listOf(card.shardResultCompletedButton, card.shardResultEndButton).firstOrNull { it.isShown } })
            assertFalse(home.progressController.isShowing())
        }
    }

    /**
     * Two shard rewards on home from the app's start: each gauge they fill grants a point, which my page, opened
     * by home's toolbar, shows; its points open the point history, which lists the shard's grants.
     */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun fullGaugeGrantsPointsShownOnMyPageAndInThePointHistory() {
        val home = homeFromTheStart("i62-points-" + System.nanoTime())
        home.touch(home.nodeWithText(home.getString(jp.cyrinix.code.R.string.tutorial_button_later))!!)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        touch(waitFor(home) { ShadowDialog.getLatestDialog() as AlertDialog? }.getButton(AlertDialog.BUTTON_NEGATIVE))
        val card = home.progressController.view.binding
        // What each card shows earned (5 to 20) fills the gauge, from 0, by a point for each 10.
        var gauge = 0
        val granted = List(2) {
            home.homeViewModel.receiveShardReward("test")
            val end = waitFor(home) { listOf(card.shardResultCompletedButton, card.shardResultEndButton).firstOrNull { it.isShown } }
            gauge += (5..20).single { home.getString(jp.cyrinix.code.R.string.shard_result_total, it) == card.subtitleText.text.toString() }
            touch(end)
            (gauge / 10).also { gauge %= 10 }
        }
        touch(home.findViewById<View>(jp.cyrinix.code.R.id.menu_my_page)!!)
        val app = RuntimeEnvironment.getApplication()
        val myPage = Robolectric.buildActivity(MyPageV3Activity::class.java, nextStarted(home).setClass(app, MyPageV3Activity::class.java)).setup().get()
        // The points are the number under the "Points" title, once my page has read them.
        fun Activity.texts() = allNodes().filter { it.config.getOrNull(SemanticsProperties.Text) != null }
        val title = myPage.getString(jp.cyrinix.code.R.string.mypage_asset_title)
        val points = waitFor(myPage) {
            val texts = myPage.texts()
            texts.getOrNull(texts.indexOfFirst { it.config[SemanticsProperties.Text].joinToString() == title } + 1)
                ?.takeIf { it.config[SemanticsProperties.Text].joinToString() == granted.sum().toString() }
        }
        myPage.touch(points)
        val history = Robolectric.buildActivity(PointHistoryActivity::class.java, nextStarted(myPage).setClass(app, PointHistoryActivity::class.java)).setup().get()
        // The shard's grants, "+1" for each full gauge under the shard's name.
        val grants = List(granted.sum()) { "+1" }
        waitFor(history) { history.texts().map { it.config[SemanticsProperties.Text].joinToString() }.filter { it.matches(Regex("\\+\\d+")) }.takeIf { it == grants } }
        assertNotNull(history.nodeWithText("かけら"))
    }

    /**
     * A charge after a watched ad that the stand-in leaves unanswered times out on the client: the loading
     * ends and a dialog asks to receive the reward again, whose Go charges.
     */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun timedOutChargeAsksAgainAndGoCharges() {
        val home = startHome("i65-timeout-" + System.nanoTime())
        Server.leaveUnanswered("chargeShard")
        home.homeViewModel.receiveShardReward("test")
        val ask = home.getString(jp.cyrinix.code.R.string.recommend_like_popup)
        // The client's read timeout is 20 seconds. The dialog over this home (an earlier test's home gets the action too).
        val dialog = waitFor(home, 3000) {
            ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().firstOrNull { d ->
                d.isShowing && generateSequence(d.context) { (it as? ContextWrapper)?.baseContext }.any { it === home } &&
                    d.findViewById<TextView>(android.R.id.message)?.text?.toString() == ask
            }
        }
        assertEquals(home.getString(jp.cyrinix.code.R.string.common_error), dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        assertFalse(home.findViewById<View>(jp.cyrinix.code.R.id.linear_layout_progress)!!.isShown)
        touch(dialog.getButton(AlertDialog.BUTTON_POSITIVE))
        val card = home.progressController.view.binding
        waitFor(home) { (5..20).singleOrNull { home.getString(jp.cyrinix.code.R.string.shard_result_total, it) == card.subtitleText.text.toString() } }
    }

    /** The gacha start popup: opened over home by the coin hub's gacha button; home's back closes it. */
    @Test
    fun backClosesTheGachaStartPopup() {
        val home = startHome("gacha", NewHomeCallParam.FromRennoRaWithGacha)
        val popup = home.gachaController.popup
        waitFor(home) { popup.isPopupVisible().takeIf { it } }
        home.onBackPressed()
        assertFalse(home.isFinishing)
        // Closed: a second back no longer meets the popup.
        assertFalse(popup.tryDismiss())
    }

    /** The shard link, through the start and home, opens the shard popup: with the coins short its button is disabled; its close closes it. */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun shardLinkOpensTheShardPopupDisabledWithTheCoinsShort() {
        ServerApp.signIn("i51-shard-" + System.nanoTime())
        val app = RuntimeEnvironment.getApplication()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://any.example/?type=shard")).setClassName(app, StartupActivity::class.java.name)
        val startup = Robolectric.buildActivity(StartupActivity::class.java, link).setup().get()
        val home = Robolectric.buildActivity(NewHomeActivity::class.java, nextStarted(startup).setClass(app, NewHomeActivity::class.java)).setup().visible().get()
        val button = waitFor(home) { home.findViewById<View>(jp.cyrinix.code.R.id.shard_purchase_button)!!.takeIf { it.isShown } }
        assertFalse(button.isEnabled)
        assertEquals(app.getString(jp.cyrinix.code.R.string.shard_purchase_daily_limit, 3), home.findViewById<TextView>(jp.cyrinix.code.R.id.shard_purchase_message)!!.text.toString())
        assertEquals(app.getString(jp.cyrinix.code.R.string.shard_purchase_coin, 100), home.findViewById<TextView>(jp.cyrinix.code.R.id.shard_purchase_coin)!!.text.toString())
        touch(home.findViewById<View>(jp.cyrinix.code.R.id.shard_purchase_close)!!)
        assertFalse(button.isShown)
    }

    /**
     * The gacha popup from all matters' reward row: its start brings the load-failed dialog, whose OK
     * asks the ad stand-in again; that load fails too, so the popup opened again brings the dialog again.
     */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun gachaLoadFailedOkAsksTheAdAgain() {
        val home = homeFromTheStart("i49-gacha-" + System.nanoTime())
        val list = home.findViewById<RecyclerView>(jp.cyrinix.code.R.id.evsabex_items)!!
        val adapter = list.adapter as GroupAdapter<*>
        val reward = waitFor(home) { (0 until adapter.itemCount).firstOrNull { adapter.getItem(it) is EvsaBexRewardItem } }
        home.touch(home.nodeWithText(home.getString(jp.cyrinix.code.R.string.tutorial_button_later))!!)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) // its fade-out
        val start = home.findViewById<View>(jp.cyrinix.code.R.id.lanno_dex_start)!!
        val failed = home.getString(jp.cyrinix.code.R.string.gacha_ad_load_failed)
        val ad = MaxRewardedAd.getInstance(home.getString(StringId.applovin_max_rewarded_ad_unit), home)
        for (time in 1..2) {
            list.scrollToPosition(reward)
            touch(waitFor(home) { list.findViewHolderForAdapterPosition(reward) }.itemView)
            touch(waitFor(home) { start.takeIf { it.isShown && it.isEnabled } })
            val dialog = waitFor(home) { ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().firstOrNull { it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text?.toString() == failed } }
            val loads = ad.loadCount()
            touch(dialog.getButton(AlertDialog.BUTTON_POSITIVE))
            waitFor(home) { (ad.loadCount() > loads).takeIf { it } }
        }
    }

    /** Coins past the shard guide's level: past the tutorial's popup and the quest's arrival, home shows the guide, whose Details opens the shard popup alone, for the shard. */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun shardGuideDetailsOpensTheShardPopup() {
        val home = homeFromTheStart("i65-guide-" + System.nanoTime())
        touch(shardGuide(home).getButton(AlertDialog.BUTTON_POSITIVE))
        val message = waitFor(home) { home.findViewById<TextView>(jp.cyrinix.code.R.id.shard_purchase_message)!!.takeIf { it.isShown } }
        assertEquals(home.getString(jp.cyrinix.code.R.string.shard_purchase_daily_remaining, 3), message.text.toString())
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertFalse(home.progressController.isShowing())
        // Its button asks for the ad for the guide's shard: the popup gives way to it.
        touch(home.findViewById<View>(jp.cyrinix.code.R.id.shard_purchase_button)!!)
        assertFalse(message.isShown)
    }

    /** The shard guide's Cancel records its showing: home, back from my page within the 12 hours, shows no guide. */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun shardGuideCancelKeepsItAway() {
        val home = homeFromTheStart("i65-guide-" + System.nanoTime())
        touch(shardGuide(home).getButton(AlertDialog.BUTTON_NEGATIVE))
        touch(home.findViewById<View>(jp.cyrinix.code.R.id.menu_my_page)!!)
        org.robolectric.Shadows.shadowOf(home).receiveResult(nextStarted(home), Activity.RESULT_OK, null)
        repeat(100) { ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); Thread.sleep(10) }
        assertTrue(shownGuides(home).isEmpty())
    }

    /** Back leaves the shard guide up: it closes only through its buttons, which record its showing. */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun shardGuideStaysOnBack() {
        val guide = shardGuide(homeFromTheStart("i74-guide-" + System.nanoTime()))
        guide.onBackPressed()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertTrue(guide.isShowing)
    }

    /** The shard guide home shows past the tutorial's popup ("Later") and the quest's arrival (closed). */
    private fun shardGuide(home: NewHomeActivity): AlertDialog {
        home.touch(home.nodeWithText(home.getString(jp.cyrinix.code.R.string.tutorial_button_later))!!)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        touch(waitFor(home) { ShadowDialog.getLatestDialog() as AlertDialog? }.getButton(AlertDialog.BUTTON_NEGATIVE))
        return waitFor(home) { shownGuides(home).singleOrNull() }
    }

    /** The shard guides shown over [home] (not over an earlier test's home, which the action bus still reaches). */
    private fun shownGuides(home: Activity) = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().filter { d ->
        d.isShowing && generateSequence(d.context) { (it as? ContextWrapper)?.baseContext }.any { it === home } &&
            d.findViewById<TextView>(android.R.id.message)?.text?.toString() == home.getString(jp.cyrinix.code.R.string.shard_flow_message)
    }

    /** Home as the app's start opens it for a signed-in [user]. */
    private fun homeFromTheStart(user: String): NewHomeActivity {
        Earned.points(ServerApp.signIn(user), 300, "code_point")
        val app = RuntimeEnvironment.getApplication()
        val startup = Robolectric.buildActivity(StartupActivity::class.java, Intent().setClassName(app, StartupActivity::class.java.name)).setup().get()
        return Robolectric.buildActivity(NewHomeActivity::class.java, nextStarted(startup).setClass(app, NewHomeActivity::class.java)).setup().visible().get()
    }

    private fun <T> waitFor(activity: Activity, tries: Int = 500, find: () -> T?): T {
        for (i in 0 until tries) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            find()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("not reached on ${activity.javaClass.simpleName}")
    }
}
