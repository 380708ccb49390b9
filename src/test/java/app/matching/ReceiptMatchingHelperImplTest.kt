/*
 * Runs ReceiptMatchingHelperImpl.fetchItems over repositories and monitors built as reflection
 * proxies. The proxies log every call by method name with its arguments, so the test checks both
 * the returned pairs and the writes made along the way. Purchase items, the latest receipt and the
 * scores are the only values returned; every other call gets Unit.
 */
package app.matching

import analytics.Analytics
import analytics.CurrentTimeGetter
import analytics.PerformanceMonitor
import app.repository.ItemScoreRepository
import app.repository.PurchaseItemRepository
import app.repository.ReceiptRepository
import java.lang.reflect.Proxy
import jp.cyrinix.code.model.purchase.ItemDetailScore
import jp.cyrinix.code.model.purchase.PurchaseItem
import jp.cyrinix.code.model.purchase.ReceiptInfo
import jp.cyrinix.code.model.purchase.ReceiptInfoDetail
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class ReceiptMatchingHelperImplTest {

    /**
     * One log shared by all proxies, so the order of calls across repositories is kept.
     */
    private val calls = mutableListOf<Pair<String, List<Any?>>>()

    /**
     * For a suspend method, the trailing Continuation argument is dropped, so only the
     * Kotlin-level arguments are logged. A null args array becomes an empty list. The answer's
     * value is returned directly as the call's result.
     */
    private inline fun <reified T> fake(crossinline answer: (String, List<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args ->
            val plain = args.orEmpty().let { if (it.lastOrNull() is kotlin.coroutines.Continuation<*>) it.dropLast(1) else it.toList() }
            calls += m.name to plain
            answer(m.name, plain)
        } as T

    private fun item(id: Long) = PurchaseItem(id, 0L, null, null, 1, null, 0, false)

    /**
     * price fills both price fields, and priceMatch marks a detail that is already price-matched.
     */
    private fun detail(id: Long, price: Int, priceMatch: Boolean = false) =
        ReceiptInfoDetail(id, "item $id", "", 1, price, price, priceMatch)

    @Test
    fun pairsTheLowestScoresBelow80AndSkipsDetailsAlreadyPriceMatched() = runBlocking {
        val items = listOf(item(1), item(2))
        val receipt = ReceiptInfo(
            true, null, false, "", 800, 0,
            listOf(detail(10, 300), detail(20, 500), detail(30, 700, priceMatch = true)),
            emptyList(), null,
        )
        // Item 2's best score is with detail 30, which is already price-matched; its next best (85)
        // is too high, so only item 1 is paired (with detail 10, its lowest score).
        val scores = listOf(
            ItemDetailScore(1, 10, 10f), ItemDetailScore(1, 20, 20f),
            ItemDetailScore(2, 10, 30f), ItemDetailScore(2, 20, 85f), ItemDetailScore(2, 30, 5f),
        )
        val helper = ReceiptMatchingHelperImpl(
            fake<PurchaseItemRepository> { name, _ -> if (name == "getItemsSorted") items else Unit },
            fake<ReceiptRepository> { name, _ -> if (name == "getLatestReceipt") receipt else Unit },
            fake<ItemScoreRepository> { _, _ -> scores },
            object : CurrentTimeGetter { override fun get() = 1_000L },
            fake<Analytics> { _, _ -> Unit },
            fake<PerformanceMonitor> { _, _ -> Unit },
        )

        val results = helper.fetchItems()

        // Item 2 is returned with a null detail, not left out.
        assertEquals(listOf(1L to 10L, 2L to null), results.map { it.itemId to it.detailId })
        val saved = calls.filter { it.first == "addOrUpdate" }.map { it.second[0] as PurchaseItem }
        // Only item 1 is saved, with detail 10's price of 300 and 10 as its priceMatchDetailId.
        assertEquals(listOf(item(1).copy(price = 300, priceMatchDetailId = 10)), saved)
        // Only detail 10 has its receipt status updated, with true.
        assertEquals(listOf(listOf<Any?>(10L, true)), calls.filter { it.first == "updateReceiptStatus" }.map { it.second })
        // The items are flushed once, after the writes.
        assertEquals(1, calls.count { it.first == "flushItems" })
    }
}
