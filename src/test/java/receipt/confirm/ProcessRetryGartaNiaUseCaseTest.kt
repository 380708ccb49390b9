/*
 * Checks LanleBexV3ProcessRetryGartaNiaRequestUseCaseImpl with proxy repositories that record each
 * call as its method name and arguments. The image count and receipt summaries are chosen per
 * case, and the analytics helper records each event it is asked to send. Two images must stop the
 * retry after a single count. One image must flag, sync, read the summary and reload in that
 * order, and send one event built from the shop name and that summary.
 */
package receipt.confirm

import app.repository.ReceiptImageRepository
import app.repository.ReceiptRepository
import java.lang.reflect.Proxy
import java.util.Date
import jp.cyrinix.code.model.purchase.ReceiptInfoSummary
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class ProcessRetryGartaNiaUseCaseTest {

    /**
     * Each entry is a method name followed by its arguments without the continuation, such as
     * "updateReceiptImageFlag[0, true]".
     */
    private val calls = mutableListOf<String>()
    private val events = mutableListOf<List<Any?>>()

    /**
     * Suspend methods reach the proxy with their continuation as the last argument, so it is
     * dropped before recording; every method other than the one the answer picks gets Unit back.
     */
    private inline fun <reified T> repo(crossinline answer: (String, List<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args ->
            val plain = args.orEmpty().dropLast(1) // the continuation
            calls += "${m.name}$plain"
            answer(m.name, plain)
        } as T

    private fun useCase(imageCount: Int, summaries: List<ReceiptInfoSummary>) =
        LanleBexV3ProcessRetryGartaNiaRequestUseCaseImpl(
            repo<ReceiptImageRepository> { name, _ -> if (name == "countReceiptImages") imageCount else Unit },
            repo<ReceiptRepository> { name, _ -> if (name == "getReceiptSummaries") summaries else Unit },
            object : SendReceiptFineFAEventUseCaseHelper {
                override fun sendReceiptFineEvent(
                    shopName: String?, date: Date?, time: Boolean, tel: String?, total: Int?, nextValue: String,
                ) {
                    events += listOf(shopName, tel, total, nextValue)
                }
            },
        )

    @Test
    fun aSecondImageStopsTheRetryWhileOneImageIsFlaggedSyncedAndReported() = runBlocking {
        // With two images the use case stops at the count and calls nothing else.
        assertEquals(ProcessRetryResult.TooManyRetries, useCase(2, emptyList()).execute("Shop", true))
        assertEquals(listOf("countReceiptImages[true]"), calls)

        calls.clear()
        val summary = ReceiptInfoSummary(0, true, false, "03-0000-0000", Date(0), true, 1280)
        assertEquals(ProcessRetryResult.Completed, useCase(1, listOf(summary)).execute("Shop", true))
        // The image is flagged and receipts are synced before the summary for index 0 is read, and
        // receipts are reloaded last.
        assertEquals(
            listOf("countReceiptImages[true]", "updateReceiptImageFlag[0, true]", "syncReceipts[]", "getReceiptSummaries[0]", "reloadReceipts[]"),
            calls,
        )
        // The event takes the shop name passed to execute, with the tel and total from the summary
        // and "retry" as the next value.
        assertEquals(listOf(listOf("Shop", "03-0000-0000", 1280, "retry")), events)
    }
}
