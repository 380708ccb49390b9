/*
 * Checks the review edit screen under Robolectric against a local test server. In the first test,
 * a first review reached through the app's link flow is posted with a score and a text. In the
 * second, an update typed with only blank characters leaves the post button disabled. The first
 * test signs in and registers one purchase of a bread item through the purchase repository. It
 * then follows startup, home and commodity detail to the edit screen, where it touches and types
 * on the Compose nodes. Screens that launch or post asynchronously are awaited by loops that idle
 * the main looper and sleep, and stopKoin after each test clears the global container.
 */
package jp.cyrinix.code.view.revieweditv2

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.repository.PurchaseRepository
import jp.cyrinix.code.model.barcode.Commodity
import jp.cyrinix.code.model.purchase.Purchase
import jp.cyrinix.code.model.purchase.PurchaseItem
import jp.cyrinix.code.model.purchase.SpendingCategory
import jp.cyrinix.code.view.StartupActivity
import jp.cyrinix.code.view.touch
import jp.cyrinix.code.view.touchAt
import jp.cyrinix.code.view.commodityinfov2.CommodityInfoV2Activity
import jp.cyrinix.code.view.home.NewHomeActivity
import jp.cyrinix.code.viewmodel.commodityinfov2.CommodityInfoV2ReviewAction
import jp.cyrinix.code.view.isDisabled
import jp.cyrinix.code.view.nodeWithText
import jp.cyrinix.code.view.typeText
import kotlinx.coroutines.runBlocking
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import stubs.server.Earned
import java.util.Date

/**
 * Review edit, opened from commodity detail's rating, posts a score and a text for a purchased item
 * to the server; a commenter cannot post a blank text.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class ReviewEditV2ActivityTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    /**
     * Builds and resumes the edit screen straight from a call parameter, without the screens that
     * would open it; only the blank-text test uses it.
     */
    private fun open(param: ReviewEditV2CallParam): Activity =
        Robolectric.buildActivity(
            ReviewEditV2Activity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ReviewEditV2Activity::class.java).putExtra("callParam", param),
        ).setup().get()

    /**
     * Registers one purchase holding the bread item, then reads back the purchase item id the
     * server keeps for this token and commodity 1001; the edit screen's call parameter must carry
     * that id.
     */
    private fun purchasedBread(token: String): Long {
        val purchases: PurchaseRepository = GlobalContext.get().get()
        val bread = Commodity(1001, "4900000000011", null, null, "さくら製パン", "やわらか食パン 6枚切", "Commodity::Barcode", listOf())
        val food = SpendingCategory(14, "食料品", null, null, 2, SpendingCategory.KIND_DEFAULT, null, null, listOf())
        // registerPurchase is awaited so the item exists on the server before its id is read.
        runBlocking {
            purchases.registerPurchase(Purchase(0, 0, 150, Date(), 1, "0312345678", 501, null, null, ""), listOf(),
                listOf(PurchaseItem(0, 0, bread.barcode, bread, 1, food, 150, false)), listOf(), null)
        }
        return Earned.purchaseItemId(token, 1001)
    }

    /**
     * Polls up to 500 times, each round moving the looper 20ms and sleeping 10ms of real time, and
     * returns the first launch; after 500 misses error() throws IllegalStateException and the test
     * fails.
     */
    private fun nextStarted(activity: Activity): Intent {
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(10)
        }
        error("no screen was opened")
    }

    @Test
    fun aFirstReviewIsSaved() {
        val app = RuntimeEnvironment.getApplication()
        // WorkManager runs on a synchronous executor, so work queued by the screens completes on
        // the test thread.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        ServerApp.start()
        // The nanoTime suffix gives each run a fresh account, so reviews left by earlier runs
        // cannot match.
        val token = ServerApp.signIn("review-" + System.nanoTime())
        val itemId = purchasedBread(token)
        // Commodity detail, opened from its link through home, rates the bought bread; once its coin
        // popup is passed, it opens review edit for that purchase.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://any.example/?type=review_detail&commodity_id=1001"))
            .setClassName(app, StartupActivity::class.java.name)
        val startup = Robolectric.buildActivity(StartupActivity::class.java, link).setup().get()
        val home = Robolectric.buildActivity(NewHomeActivity::class.java, nextStarted(startup).setClass(app, NewHomeActivity::class.java)).setup().get()
        val detail = Robolectric.buildActivity(CommodityInfoV2Activity::class.java, nextStarted(home).setClass(app, CommodityInfoV2Activity::class.java)).setup().get()
        // The detail loads its review commodity asynchronously; this polls its state until that
        // value is set, or for at most 500 rounds.
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            if (detail.viewModel.state.value?.reviewCommodity != null) break
            Thread.sleep(10)
        }
        val bread = detail.viewModel.state.value!!.reviewCommodity!!
        // Dispatching OnEvaluated with score 8 on the detail's view model stands for the rating;
        // the item id, image, maker, name and barcode come from the loaded commodity.
        detail.viewModel.dispatch(CommodityInfoV2ReviewAction.OnEvaluated(1001, bread.lastPurchasedItemId, bread.imageUrl, bread.makerName, bread.name, bread.barcode, 8))
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        // Back passes the popup shown after rating, and only after that does the detail launch
        // review edit.
        detail.onBackPressedDispatcher.onBackPressed()
        val edit = nextStarted(detail)
        // The score handed on is the 8 from the rating, and the item id must be the one the server
        // gave this purchase.
        assertEquals(ReviewEditV2CallParam.Register(1001, itemId, bread.imageUrl, "やわらか食パン 6枚切", "さくら製パン", "4900000000011", 8),
            edit.getParcelableExtra<ReviewEditV2CallParam>("callParam"))
        val activity = Robolectric.buildActivity(ReviewEditV2Activity::class.java, edit.setClass(app, ReviewEditV2Activity::class.java)).setup().get()

        // The edit screen's own star row: a touch at its right end (no semantics of its own; it lies
        // 47dp above the text below it) is five stars, score 10.
        val below = activity.nodeWithText("Slide to choose how much you liked it.")!!.boundsInWindow
        val dp = activity.resources.displayMetrics.density
        // The Config qualifier makes the window 360dp wide, so 300dp lies near its right edge;
        // multiplying by density turns both coordinates into pixels at any screen density.
        touchAt(activity.window.decorView, 300 * dp, below.top - 47 * dp)
        activity.typeText("ふわふわでおいしい")
        activity.touch(activity.nodeWithText("Post")!!)
        // Posting is asynchronous; the server is polled for the stored review for up to 300 rounds
        // of 100ms of looper time.
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            if (Earned.review(token, itemId) != null) break
            Thread.sleep(10)
        }
        val saved = Earned.review(token, itemId)!!
        // The server keeps half the screen's ten-step score, so the score of 10 is stored as 5.0.
        assertEquals(5.0, saved.get("score").asDouble, 0.0)
        assertEquals("ふわふわでおいしい", saved.get("comment").asString)
        // Finishing follows the post asynchronously, so the result code is read only after the
        // screen is finishing or 300 rounds have passed.
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            if (activity.isFinishing) break
            Thread.sleep(10)
        }
        // Once posted, review edit closes and hands the post back to the detail.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun aCommenterCannotPostABlankText() {
        // No purchase is registered here; the screen opens straight from an Update parameter with
        // item id 1 and existing text "old words".
        ServerApp.start()
        ServerApp.signIn("review-blank-" + System.nanoTime())
        val activity = open(ReviewEditV2CallParam.Update(1001, 1, "", "やわらか食パン 6枚切", "さくら製パン", "4900000000011", 8, "old words"))

        // typeText is given only spaces and a newline, and the post node must then report itself
        // disabled.
        activity.typeText(" \n ")
        assertTrue(activity.nodeWithText("Post")!!.isDisabled())
    }
}
