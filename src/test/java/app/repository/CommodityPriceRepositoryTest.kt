/*
 * Checks that town prices for one commodity come back in the order the sort asks for. Two
 * purchases of the same bread (commodity 1001) are registered through PurchaseRepository, at 150
 * and then at 230. CommodityPriceRepository is then read from the same Koin context with
 * NEW_ARRIVAL and LOWER_PRICE.
 */
package app.repository

import jp.cyrinix.code.model.barcode.Commodity
import jp.cyrinix.code.model.commodityinfo.GalreRixSortOrder
import jp.cyrinix.code.model.purchase.Purchase
import jp.cyrinix.code.model.purchase.PurchaseItem
import jp.cyrinix.code.model.purchase.SpendingCategory
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CommodityPriceRepositoryTest {
    init {
        ServerApp.start()
        ServerApp.signIn("price1")
    }

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun townPricesComeNewestFirstOrCheapestFirst() = runBlocking {
        val purchases: PurchaseRepository = GlobalContext.get().get()
        val bread = Commodity(1001, "4900000000011", null, null, "さくら製パン", "やわらか食パン 6枚切", "Commodity::Barcode", listOf())
        val food = SpendingCategory(14, "食料品", null, null, 2, SpendingCategory.KIND_DEFAULT, null, null, listOf())
        // Dates are epoch milliseconds, so the 230 purchase is the later one. Newest first gives
        // [230, 150] and cheapest first gives [150, 230].
        for ((price, at) in listOf(150 to 1_000_000_000_000L, 230 to 1_100_000_000_000L)) {
            val purchase = Purchase(0, 0, price, Date(at), 1, "0312345678", 501, null, null, "")
            purchases.registerPurchase(purchase, listOf(), listOf(PurchaseItem(0, 0, bread.barcode, bread, 1, food, price, false)), listOf(), null)
        }
        val prices: CommodityPriceRepository = GlobalContext.get().get()

        assertEquals(listOf(230, 150), prices.observeTownPrices(1001, GalreRixSortOrder.NEW_ARRIVAL, 30).first().map { it.price })
        assertEquals(listOf(150, 230), prices.observeTownPrices(1001, GalreRixSortOrder.LOWER_PRICE, 30).first().map { it.price })
        // No shop name is passed in the purchases; the name is filled in behind the repository.
        assertEquals("駅前スーパー 本店", prices.observeTownPrices(1001, GalreRixSortOrder.LOWER_PRICE, 30).first()[0].shopName)
    }
}
