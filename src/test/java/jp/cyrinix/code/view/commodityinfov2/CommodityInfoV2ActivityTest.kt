package jp.cyrinix.code.view.commodityinfov2

import jp.cyrinix.code.view.nextStarted
import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import jp.cyrinix.code.model.lazylist.CodePagingState
import jp.cyrinix.code.model.review.GalteLinScreenData
import jp.cyrinix.code.model.review.ReviewCommodity
import jp.cyrinix.code.model.review.ReviewKind
import jp.cyrinix.code.api.request.purchase.PurchaseRequest
import jp.cyrinix.code.api.request.purchase.PurchaseRequestItem
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import remote.ApiService
import stubs.server.Earned
import java.util.Date
import jp.cyrinix.code.view.StartupActivity
import jp.cyrinix.code.view.home.NewHomeActivity
import jp.cyrinix.code.view.allNodes
import jp.cyrinix.code.view.layOut
import jp.cyrinix.code.view.nodeWithDescription
import jp.cyrinix.code.view.nodeWithText
import jp.cyrinix.code.view.touch
import jp.cyrinix.code.view.waitFor
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** Commodity detail: reached from its deep link through home, it shows the commodity the stand-in holds and opens its other screens. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class CommodityInfoV2ActivityTest {
    @Before
    fun setUp() {
        WorkManagerTestInitHelper.initializeTestWorkManager(
            RuntimeEnvironment.getApplication(), Configuration.Builder().setExecutor(SynchronousExecutor()).build(),
        )
    }

    @After
    fun stopApp() {
        stopKoin()
    }

    /** The detail of [commodityId], from its deep link through the start and home, once loaded. */
    private fun openDetail(commodityId: Long): CommodityInfoV2Activity {
        ServerApp.start()
        ServerApp.signIn("detail-" + System.nanoTime())
        val app = RuntimeEnvironment.getApplication()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://any.example/?type=review_detail&commodity_id=$commodityId"))
            .setClassName(app, StartupActivity::class.java.name)
        val startup = Robolectric.buildActivity(StartupActivity::class.java, link).setup().get()
        val homeIntent = nextStarted(startup)
        val home = Robolectric.buildActivity(NewHomeActivity::class.java, homeIntent.setClass(app, NewHomeActivity::class.java)).setup().get()
        val detailIntent = nextStarted(home)
        assertEquals(CommodityInfoV2ActivityAlias::class.java.name, detailIntent.component?.className)

        val detail = Robolectric.buildActivity(CommodityInfoV2Activity::class.java, detailIntent.setClass(app, CommodityInfoV2Activity::class.java)).setup().get()
        for (i in 0 until 500) {
            if (detail.viewModel.state.value!!.pagingState != CodePagingState.PROGRESS) break
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        return detail
    }

    /** Scrolls the detail's list until a node showing [text] lies between its top bar and its banner. */
    private fun CommodityInfoV2Activity.scrollTo(text: String): SemanticsNode {
        val list = allNodes().first { it.config.getOrNull(SemanticsActions.ScrollBy) != null }
        repeat(20) {
            layOut()
            allNodes().firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true && n.boundsInWindow.top in 100f..650f }
                ?.let { return it }
            list.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 300f)
        }
        error("$text was not reached")
    }

    /** Rows added above the reviews' keyed row can leave the list at that row; this goes back to its top. */
    private fun CommodityInfoV2Activity.scrollListToTop() {
        allNodes().first { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }
            .config[SemanticsActions.ScrollToIndex].action!!.invoke(0)
    }

    @Test
    fun deepLinkOpensTheCommodityAndItsScreensOpenFromIt() {
        // Its category's ranking: the tea bought, the hojicha reviewed.
        ServerApp.start()
        ServerApp.signIn("ranking-" + System.nanoTime())
        runBlocking {
            GlobalContext.get().get<ApiService>().createPurchase(PurchaseRequest(Date(), listOf(), 150, "", 20, null, null, listOf(),
                listOf(PurchaseRequestItem(1003L, 1, 150, "default", 14)), listOf(), listOf(), null))
        }
        Earned.photoReview(1004, "good hojicha", "https://img.invalid/h.jpg", 1)
        val detail = openDetail(1003L)
        assertEquals(1003L, detail.callParam.commodityId)
        // The top bar shows the commodity's name from the stand-in.
        assertNotNull(detail.nodeWithText("すっきり緑茶 500ml"))
        val commodity = detail.viewModel.state.value!!.reviewCommodity!!
        // Its reviews' section, from the stand-in's reviews, and the sections after it: their load
        // stores the commodity's scores through RecordDao, then shows photos and prices and ends
        // with the category ranking.
        assertNotNull(detail.nodeWithText("Reviews"))
        assertEquals(CodePagingState.SUCCESS, detail.viewModel.state.value!!.pagingState)
        assertTrue(detail.viewModel.state.value!!.isShowCommodityPrices)
        // The tea brings a quest, so its price section gives way.
        detail.scrollListToTop()
        assertNull(detail.nodeWithText("No prices have been registered for this item yet."))
        // The category ranking lists by purchases; its "By reviews" tab lists the reviewed hojicha instead.
        val byReviews = detail.scrollTo("By reviews")
        assertTrue(detail.allNodes().none { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "香ばしほうじ茶 500ml" } == true })
        detail.touch(byReviews)
        assertNotNull(detail.scrollTo("香ばしほうじ茶 500ml"))

        // The detail's links open the review image pager, the photo list, the category ranking,
        // the regional price list and a shop's price list.
        detail.openCommodityImagePager(GalteLinScreenData(commodity.id, ReviewKind.PHOTO, 1L))
        assertEquals("jp.cyrinix.code.view.galtelin.GalteLinActivity", nextStarted(detail).component?.className)
        detail.openCommodityImageListPager(commodity.id)
        assertEquals("jp.cyrinix.code.view.peldatra.PeldaTraActivity", nextStarted(detail).component?.className)
        detail.openLanbeNix(commodity.id, commodity.categoryName)
        val ranking = nextStarted(detail)
        assertEquals("jp.cyrinix.code.view.lanbenix.LanbeNixActivity", ranking.component?.className)
        assertEquals(commodity.categoryName, ranking.getStringExtra("categoryName"))
        detail.openGalreRixActivity(commodity)
        assertEquals("jp.cyrinix.code.view.galrerix.GalreRixActivity", nextStarted(detail).component?.className)
        CommodityInfoV2Activity::class.java.getDeclaredMethod("openPrivoTra", ReviewCommodity::class.java, String::class.java, String::class.java)
            .apply { isAccessible = true }.invoke(detail, commodity, "駅前スーパー 本店", "0312345678")
        val shop = nextStarted(detail)
        assertEquals("jp.cyrinix.code.view.privotra.PrivoTraActivity", shop.component?.className)
        assertEquals("駅前スーパー 本店", shop.getStringExtra("shopName"))
    }

    /** A commodity with no campaign or quest shows its price section, empty for a user without a zip code. */
    @Test
    fun aCommodityWithoutCampaignShowsItsPrices() {
        val detail = openDetail(1001L)
        // The campaign check and the prices may come after the first page.
        waitFor { detail.viewModel.state.value!!.isShowCommodityPrices.takeIf { it } }
        detail.scrollListToTop()
        assertNotNull(detail.nodeWithText("No prices have been registered for this item yet."))
        // The help icon beside "Prices nearby" shows the prices' notes, which its close icon hides.
        detail.touch(detail.nodeWithDescription("Help")!!)
        detail.layOut()
        assertNotNull(detail.nodeWithText("About these prices"))
        detail.touch(detail.nodeWithDescription("Close")!!)
        assertFalse(detail.viewModel.state.value!!.isVisibleShopPriceAttention)
    }
}
