/*
 * Registers one purchase through PurchaseRepository on the stub server and checks what comes back.
 * The items are two units of bread with a known commodity and a -20 line with no barcode or
 * commodity. Only the bread earns a bonus, named after its commodity, and the purchase then shows
 * in getPurchaseCount.
 */
package app.repository

import jp.cyrinix.code.model.barcode.Commodity
import jp.cyrinix.code.model.purchase.Bonus
import jp.cyrinix.code.model.purchase.Purchase
import jp.cyrinix.code.model.purchase.PurchaseItem
import jp.cyrinix.code.model.purchase.SpendingCategory
import java.util.Date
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
class PurchaseRepositoryTest {
    private val repository: PurchaseRepository = ServerApp.start().let {
        ServerApp.signIn("purchase1")
        // As the purchase registration use cases get it: from the app's Koin definitions.
        GlobalContext.get().get()
    }

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun registeredItemEarnsABonusNamedAfterItsCommodity() = runBlocking {
        val bread = Commodity(1001, "4900000000011", null, null, "さくら製パン", "やわらか食パン 6枚切", "Commodity::Barcode", listOf())
        val food = SpendingCategory(14, "食料品", null, null, 2, SpendingCategory.KIND_DEFAULT, null, null, listOf())
        val purchase = Purchase(0, 0, 300, Date(), 0, null, null, null, null, "")
        // The second item, flagged true and priced -20, yields no Bonus entry of its own.
        val items = listOf(
            PurchaseItem(0, 0, bread.barcode, bread, 2, food, 300, false),
            PurchaseItem(0, 0, null, null, 1, null, -20, true),
        )

        // Both item lists and the purchase go through one registerPurchase call. The returned
        // result carries the bonuses checked below.
        val result = repository.registerPurchase(purchase, listOf(), items, listOf(), null)

        // "code_point" is not "code_money", so it is kind 3; one coin per item unit.
        assertEquals(listOf(Bonus(3, 2, "やわらか食パン 6枚切")), result.bonuses)
        assertEquals(1, repository.getPurchaseCount(12))
    }
}
