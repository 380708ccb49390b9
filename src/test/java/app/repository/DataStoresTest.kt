package app.repository

import jp.cyrinix.code.model.purchase.PurchaseItem
import kotlinx.coroutines.runBlocking
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The repositories on the purchase-item and quest local stores, as the app's Koin definitions give them. */
@RunWith(RobolectricTestRunner::class)
class DataStoresTest {
    private val koin = ServerApp.start().let { GlobalContext.get() }

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun questsFromTheServerAreStoredWithTheirTasksAndTargetCommodities() = runBlocking {
        ServerApp.signIn("stores1")
        val quests = koin.get<QuestRepository>()

        quests.clearQuests()

        val quest = quests.fetchQuest(4001)!!
        assertEquals(listOf("対象の緑茶を買う", "アンケートに答える"), quest.tasks.map { it.title })
        // Only the barcode of a commodity an open quest asks for counts.
        assertEquals(true, quests.isQuestAvailable("4900000000035"))
        assertEquals(false, quests.isQuestAvailable("4900000000011"))
    }

    @Test
    fun scannedItemsAreKeptOncePerBarcodeAndTheAdjustmentCountsOnlyInTheFullTotal() = runBlocking {
        val items = koin.get<PurchaseItemRepository>()
        items.addOrUpdate(PurchaseItem(0, 0, "4900000000011", null, 1, null, 300, false), null)
        items.addOrUpdate(PurchaseItem(0, 0, "4900000000011", null, 1, null, 500, false), null)
        items.addOrUpdate(PurchaseItem(0, 0, null, null, 1, null, -20, true), null)

        // The second scan of the same barcode is skipped; the first item found is the adjustment.
        assertEquals(1, items.countAll())
        assertEquals(-20, items.getFirstItem()!!.price)
        assertEquals(300L, items.queryTotal(false))
        assertEquals(280L, items.queryTotal(true))
        assertTrue(items.isLoaded())
        assertFalse(items.hasItems())
    }
}
