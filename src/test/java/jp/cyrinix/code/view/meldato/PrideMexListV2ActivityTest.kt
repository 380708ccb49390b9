package jp.cyrinix.code.view.meldato

import jp.cyrinix.code.view.nextStarted
import android.app.Activity
import android.content.Intent
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import remote.ApiService
import java.util.Date
import jp.cyrinix.code.api.request.purchase.PurchaseRequest
import jp.cyrinix.code.api.request.purchase.PurchaseRequestItem
import jp.cyrinix.code.view.home.NewHomeActivity
import jp.cyrinix.code.view.layOut
import jp.cyrinix.code.view.nodeWithText
import jp.cyrinix.code.view.touch
import jp.cyrinix.code.view.StartupActivity
import kotlinx.coroutines.runBlocking
import network.ServerApp
import app.solvolin.PrideMexListV2Event
import app.solvolin.PrideMexMatch
import app.solvolin.PrideMexListV2State
import jp.cyrinix.code.view.click
import stubs.server.Earned
import android.graphics.Bitmap
import android.net.Uri
import java.io.File
import jp.cyrinix.code.view.reviewimagev2.ReviewImageV2Activity
import jp.cyrinix.code.view.reviewimagev2.ReviewImageV2ActivityAlias
import solvolin.PrideMexListV2ViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
import org.robolectric.shadows.ShadowLooper

/**
 * The past purchases, opened from the purchase-list deep link through the start and home, with their tabs; a purchase's
 * review image registered from its review-image button.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class PrideMexListV2ActivityTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun purchaseListLinkOpensThePastPurchases() {
        val app = RuntimeEnvironment.getApplication()
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        ServerApp.start()
        val token = ServerApp.signIn("pridemex-" + System.nanoTime())
        runBlocking {
            // Channel 20, which the app gives a purchase made without a receipt.
            GlobalContext.get().get<ApiService>().createPurchase(PurchaseRequest(Date(), listOf(), 150, "", 20, null, null, listOf(),
                listOf(PurchaseRequestItem(1003L, 1, 150, "default", 14)), listOf(), listOf(), null))
        }
        // The link as the start receives it, handed on to home.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://any.example/?type=purchase_list")).setClassName(app, StartupActivity::class.java.name)
        val startup = Robolectric.buildActivity(StartupActivity::class.java, link).setup().get()
        val home = Robolectric.buildActivity(NewHomeActivity::class.java, nextStarted(startup).setClass(app, NewHomeActivity::class.java)).setup().get()
        val opened = nextStarted(home)
        assertEquals(PrideMexListV2ActivityAlias::class.java.name, opened.component?.className)
        assertEquals(PrideMexListV2CallParam.FromNewHome(false), opened.getParcelableExtra<PrideMexListV2CallParam>("callParam"))

        val list = Robolectric.buildActivity(PrideMexListV2Activity::class.java, opened.setClass(app, PrideMexListV2Activity::class.java)).setup().get()
        assertNotNull(list.nodeWithText("Past purchases"))
        assertNotNull(list.nodeWithText("すべて"))
        assertNotNull(list.nodeWithText("未レビュー"))
        // The purchase registered above comes from the stand-in, is stored and read back through
        // RecordDao, and reaches the screen's "all" tab with its commodity.
        val screen = (PrideMexListV2Activity::class.java.getDeclaredField("viewModel\$delegate").apply { isAccessible = true }
            .get(list) as Lazy<PrideMexListV2ViewModel>).value
        val listed = { screen.state.value?.allTabState?.items.orEmpty().any { it is PrideMexMatch.PurchaseItem && it.item.commodityName == "すっきり緑茶 500ml" } }
        assertTrue(waitUntil(500) { listed() })
        // Fetched again as the list pages on, the purchase stays listed once.
        waitUntil(200) { false }
        assertEquals(1, screen.state.value!!.allTabState.items.count { it is PrideMexMatch.PurchaseItem })

        // The purchase's review-image button stores it as the review target and asks for a photo
        // source; the sheet's album choice opens the picker, whose picked image opens the review
        // image screen to register it.
        // The screen recomposes with the listed state, but the layout pass Compose then asks for
        // (by invalidating its view, run when the view draws) never comes under Robolectric; it is
        // run here so the rows are measured and placed.
        list.layOut()
        val row = list.nodeWithText("すっきり緑茶 500ml")
        assertNotNull(row)
        assertTrue(row!!.boundsInRoot.height > 0)
        list.touch(list.nodeWithText("Add a photo")!!)
        assertTrue(waitUntil(200) { screen.state.value?.bottomSheetContents is PrideMexListV2State.BottomSheetContent.SelectPhotoSource })
        screen.dispatch(PrideMexListV2Event.OnClickAlbum)
        val picker = nextStarted(list)
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.action)
        val image = File(app.cacheDir, "review.png").apply {
            outputStream().use { Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        shadowOf(list).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        val register = nextStarted(list)
        assertEquals(ReviewImageV2ActivityAlias::class.java.name, register.component?.className)
        val reviewImage = Robolectric.buildActivity(ReviewImageV2Activity::class.java, register.setClass(app, ReviewImageV2Activity::class.java)).setup().get()
        assertNotNull(reviewImage.nodeWithText("Register image"))
        // Registering reads the stored target back: the image is posted as the review of that
        // purchase's line of commodity 1003.
        reviewImage.nodeWithText("Register")!!.click()
        val itemId = Earned.purchaseItemId(token, 1003L)
        waitUntil(500) { Earned.review(token, itemId) != null }
        val review = Earned.review(token, itemId)!!
        assertEquals(1003L, review.get("commodity_id").asLong)
        assertEquals(1, review.getAsJsonArray("images").size())
    }

    /** Idles the main looper until [done] holds, [times] tries at most; whether it came to hold. */
    private fun waitUntil(times: Int, done: () -> Boolean): Boolean {
        for (i in 0 until times) {
            ShadowLooper.idleMainLooper()
            if (done()) return true
            Thread.sleep(10)
        }
        return done()
    }
}
