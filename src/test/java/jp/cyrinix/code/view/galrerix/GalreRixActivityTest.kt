/*
 * Records one purchase of a barcoded commodity priced 4321 through PurchaseRepository. It then
 * opens the regional price list for that commodity and finds the server's row for that price along
 * with its shop name. The list's rows cannot be found through semantics here, so the test reads
 * the activity's own view model by reflection and calls its private openPrivoTra the same way. It
 * then builds the PrivoTraActivity that was started and waits on that screen's view model for the
 * same price. waitFor pumps the main looper until a read gives a non-null value.
 */
package jp.cyrinix.code.view.galrerix

import android.os.Looper
import app.rennora.contract.PrivoTraItem
import app.repository.PurchaseRepository
import jp.cyrinix.code.model.barcode.Commodity
import jp.cyrinix.code.model.purchase.Purchase
import jp.cyrinix.code.model.purchase.PurchaseItem
import jp.cyrinix.code.model.purchase.SpendingCategory
import jp.cyrinix.code.model.review.ReviewCommodity
import jp.cyrinix.code.view.nodeWithText
import jp.cyrinix.code.view.privotra.PrivoTraActivity
import jp.cyrinix.code.viewmodel.galrerix.GalreRixItem
import jp.cyrinix.code.viewmodel.galrerix.GalreRixViewModel
import kotlinx.coroutines.runBlocking
import network.ServerApp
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Date

/** The regional price list shows the shops' prices of a commodity; a shop's row opens that shop's price list. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class GalreRixActivityTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun shopRowOpensTheShopPriceList() {
        ServerApp.start()
        ServerApp.signIn("prices-" + System.nanoTime())
        val purchases: PurchaseRepository = GlobalContext.get().get()
        // The id 1001 and barcode are reused in the ReviewCommodity below, so the price list asks
        // about the item that was bought.
        val bread = Commodity(1001, "4900000000011", null, null, "さくら製パン", "やわらか食パン 6枚切", "Commodity::Barcode", listOf())
        val food = SpendingCategory(14, "食料品", null, null, 2, SpendingCategory.KIND_DEFAULT, null, null, listOf())
        runBlocking {
            // 4321 is used both in the purchase and as the item's price, and the later steps find
            // the row by price 4321.
            val purchase = Purchase(0, 0, 4321, Date(1_000_000_000_000L), 1, "0312345678", 501, null, null, "")
            purchases.registerPurchase(purchase, listOf(), listOf(PurchaseItem(0, 0, bread.barcode, bread, 1, food, 4321, false)), listOf(), null)
        }
        val commodity = ReviewCommodity(1001, bread.name, "さくら製パン", bread.barcode, null, 0, 0, 0, 0, null, "", "", null, null)
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(GalreRixActivity::class.java, GalreRixActivity.createIntent(app, commodity)).setup().get()

        assertNotNull(activity.nodeWithText("Prices in your area"))
        // Lazy rows carry no semantics under Robolectric here: the screen's own view model holds them.
        @Suppress("UNCHECKED_CAST")
        val viewModel = (GalreRixActivity::class.java.getDeclaredField("priceListViewModel\$delegate")
            .apply { isAccessible = true }.get(activity) as Lazy<GalreRixViewModel>).value
        // Polls the new-arrival tab's items until a PriceItem with price 4321 appears; its shop
        // name comes from the server's answer.
        val price = waitFor { viewModel.state.value?.byNewArrivalTabState?.items?.filterIsInstance<GalreRixItem.PriceItem>()?.firstOrNull { it.commodityPrice.price == 4321 } }
        assertEquals("駅前スーパー 本店", price.commodityPrice.shopName)

        // A shop's row opens that shop's price list.
        GalreRixActivity::class.java.getDeclaredMethod("openPrivoTra", ReviewCommodity::class.java, String::class.java, String::class.java)
            .apply { isAccessible = true }.invoke(activity, commodity, price.commodityPrice.shopName, price.commodityPrice.shopPhoneNumber)
        // openPrivoTra was given the commodity and the row's shop name and phone number; the
        // started intent must target PrivoTraActivity.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(PrivoTraActivity::class.java.name, next.component!!.className)
        val shop = Robolectric.buildActivity(PrivoTraActivity::class.java, next).setup().get()
        assertNotNull(shop.nodeWithText("駅前スーパー 本店"))
        // takeIf keeps the poll going while the shop's list is still empty, not only while it is
        // null.
        val shopPrices = waitFor { shop.viewModel.state.value?.byNewArrivalTabState?.items?.filterIsInstance<PrivoTraItem.PriceItem>()?.takeIf { it.isNotEmpty() } }
        assertTrue(shopPrices.any { it.data.price == 4321 })
    }

    /**
     * Idles the main looper and reads up to 500 times, with 10 ms real sleeps between reads; if
     * the final read is still null, the !! throws and fails the test.
     */
    private fun <T> waitFor(read: () -> T?): T {
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(10)
        }
        return read()!!
    }
}
