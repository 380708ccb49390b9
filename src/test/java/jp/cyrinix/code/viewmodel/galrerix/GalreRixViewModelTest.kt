/*
 * Registers two purchases of one bread commodity through the purchase repository, then asks the
 * regional price view model for its cheapest-first tab and polls the main looper until that tab's
 * paging leaves START and PROGRESS. Under Robolectric, work queued on the main looper only runs
 * when the test idles it, so the loop is what lets the asynchronous load finish. The final checks
 * fix the list's layout: SpaceItem(0) first, price rows in ascending order, SpaceItem(1) right
 * after the last price row, three affiliate link rows and the MREC ad last.
 */
package jp.cyrinix.code.viewmodel.galrerix

import android.os.Looper
import app.repository.PurchaseRepository
import app.review.like.SortTab
import jp.cyrinix.code.model.barcode.Commodity
import jp.cyrinix.code.model.purchase.Purchase
import jp.cyrinix.code.model.purchase.PurchaseItem
import jp.cyrinix.code.model.purchase.SpendingCategory
import jp.cyrinix.code.model.lazylist.CodePagingState
import kotlinx.coroutines.runBlocking
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Date

/**
 * The regional price list's view model lists the prices shoppers paid, cheapest first, between two
 * spaces, then the shopping-site links and the MREC ad.
 */
@RunWith(RobolectricTestRunner::class)
class GalreRixViewModelTest {
    @After
    fun stopApp() {
        // Clears Koin's global context so the next test's application can start it again, since
        // starting Koin fails while a context is still running.
        stopKoin()
    }

    @Test
    fun listsPricesCheapestFirstThenLinks() {
        ServerApp.start()
        // A new user name on each run keeps this test's account apart from accounts made by
        // earlier runs.
        ServerApp.signIn("prices-" + System.nanoTime())
        val purchases: PurchaseRepository = GlobalContext.get().get()
        val bread = Commodity(1001, "4900000000011", null, null, "さくら製パン", "やわらか食パン 6枚切", "Commodity::Barcode", listOf())
        val food = SpendingCategory(14, "食料品", null, null, 2, SpendingCategory.KIND_DEFAULT, null, null, listOf())
        runBlocking {
            // The 230 purchase is dated at 1_000_000_000_000 ms and the 150 purchase
            // 100_000_000_000 ms later, so registration and date order both put 230 first; seeing
            // 150 first in the result shows the tab sorts by price.
            for ((price, at) in listOf(230 to 1_000_000_000_000L, 150 to 1_100_000_000_000L)) {
                val purchase = Purchase(0, 0, price, Date(at), 1, "0312345678", 501, null, null, "")
                purchases.registerPurchase(purchase, listOf(), listOf(PurchaseItem(0, 0, bread.barcode, bread, 1, food, price, false)), listOf(), null)
            }
        }
        val viewModel = GlobalContext.get().get<GalreRixViewModel>()

        // The id 1001 is the first constructor argument of the bread commodity registered above,
        // so the tab asks for that commodity's prices.
        viewModel.event(GalreRixEvent.Load(SortTab.BY_LOW_PRICE, 1001, bread.name))
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            val paging = viewModel.state.value?.byLowPriceTabState?.pagingState
            // The loop also stops on any other state, such as a failure, which then fails the
            // SUCCESS check below instead of waiting out the full 500 rounds of 10 ms, about five
            // seconds.
            if (paging != CodePagingState.START && paging != CodePagingState.PROGRESS) break
            Thread.sleep(10)
        }
        val tab = viewModel.state.value!!.byLowPriceTabState
        assertEquals(CodePagingState.SUCCESS, tab.pagingState)
        val items = tab.items
        // The stand-in's prices are every shopper's, so other tests' purchases of the same bread may stand among them.
        val prices = items.filterIsInstance<GalreRixItem.PriceItem>().map { it.commodityPrice.price }
        assertEquals(prices.sorted(), prices)
        // Both prices need only be present; with the sorted check above, 150 must also come before
        // 230.
        assertTrue(prices.containsAll(listOf(150, 230)))
        assertEquals(GalreRixItem.SpaceItem(0), items.first())
        // If there were no price rows, indexOfLast would give -1 and this would compare items[0],
        // which is SpaceItem(0), so the containsAll check above is what proves price rows exist.
        assertEquals(GalreRixItem.SpaceItem(1), items[items.indexOfLast { it is GalreRixItem.PriceItem } + 1])
        assertEquals(3, items.filterIsInstance<GalreRixItem.AffiliateLinkItem>().size)
        assertEquals(GalreRixItem.MrecAdItem, items.last())
    }
}
