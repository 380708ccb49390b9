/*
 * Checks LanleBexV3RegisterReceiptUseCaseHelperImpl with proxy repositories that record method
 * names, a fixed clock at 1_700_000_000_000 ms in Tokyo time, and an analytics helper that appends
 * its event to the same call list. One case turns a read summary into the purchase handed to
 * deletePurchase, with the chosen day, the shop and the stored price capped. Another shows that
 * without a summary the reader is still registered and the receipt made visible, with no purchase
 * stored. A last case checks which read values ReceiptMapper drops when building a summary.
 */
package receipt.confirm

import analytics.CurrentTimeGetter
import analytics.CurrentTimeZoneGetter
import analytics.ReceiptReader
import analytics.ReceiptReaderResult
import app.mapper.ReceiptMapper
import app.repository.PurchaseRepository
import app.repository.ReceiptImageRepository
import app.repository.ReceiptRepository
import java.lang.reflect.Proxy
import java.util.Date
import java.util.TimeZone
import jp.cyrinix.code.model.YMD
import jp.cyrinix.code.model.purchase.Purchase
import jp.cyrinix.code.model.purchase.ReceiptInfo
import jp.cyrinix.code.model.purchase.ReceiptInfoSummary
import jp.cyrinix.code.model.purchase.Shop
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class RegisterReceiptHelperTest {

    /**
     * Holds method names in call order, "register" from the reader, and "event:shop:total:next"
     * strings from the analytics helper.
     */
    private val calls = mutableListOf<String>()
    /**
     * Captures every Purchase passed to deletePurchase, which is where these tests read the built
     * purchase from.
     */
    private val deleted = mutableListOf<Purchase>()

    private inline fun <reified T> repo(crossinline answer: (String, List<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args ->
            val plain = args.orEmpty().dropLast(1) // the continuation
            calls += m.name
            answer(m.name, plain)
        } as T

    private fun helper(summaries: List<ReceiptInfoSummary>) = LanleBexV3RegisterReceiptUseCaseHelperImpl(
        object : ReceiptReader {
            // Reading is never reached by these tests; a call would fail at once.
            override suspend fun read(imagePaths: List<String>): ReceiptReaderResult = error("unused")
            override fun register(): Job { calls += "register"; return Job() }
        },
        repo<ReceiptRepository> { name, _ -> if (name == "getReceiptSummaries") summaries else Unit },
        repo<ReceiptImageRepository> { name, _ -> if (name == "countReceiptImages") 1 else Unit },
        repo<PurchaseRepository> { name, args -> if (name == "deletePurchase") deleted += args[0] as Purchase; Unit },
        object : CurrentTimeGetter { override fun get() = 1_700_000_000_000L },
        object : CurrentTimeZoneGetter { override fun get(): TimeZone = TimeZone.getTimeZone("Asia/Tokyo") },
        object : SendReceiptFineFAEventUseCaseHelper {
            override fun sendReceiptFineEvent(
                shopName: String?, date: Date?, time: Boolean, tel: String?, total: Int?, nextValue: String,
            ) { calls += "event:$shopName:$total:$nextValue" }
        },
    )

    @Test
    fun aReadSummaryBecomesThePurchaseWithTheShopAndAClampedTotal() = runBlocking {
        // A total of 1_500_000_000 is above the largest stored price, so the purchase is expected
        // to hold 999_999_999 instead.
        val summary = ReceiptInfoSummary(0, true, false, "0312345678", null, false, 1_500_000_000)
        helper(listOf(summary)).execute(false, false, YMD(2024, 3, 9), Shop(7, "0312345678", "Mart", 3))

        // single() also checks that exactly one purchase was passed.
        val purchase = deleted.single()
        assertEquals(999_999_999, purchase.price)
        assertEquals(3L, purchase.channel)
        assertEquals(7L, purchase.shopId)
        assertEquals("0312345678", purchase.phoneNumber)
        // no date on the receipt: the chosen day keeps the current time of day
        assertEquals(Date(1_709_936_000_000L), purchase.purchasedAt)
        // The event reports the total as read, 1500000000, not the capped price, and it is the
        // last call made.
        assertEquals("event:Mart:1500000000:next", calls.last())
    }

    @Test
    fun withoutASummaryTheReaderIsStillResetButNothingIsStored() = runBlocking {
        helper(emptyList()).execute(true, false, null, null)
        // With no summary the helper still counts images, reads summaries, registers the reader
        // and makes the receipt visible, in that order, and sends no event.
        assertEquals(listOf("countReceiptImages", "getReceiptSummaries", "register", "setReceiptVisible"), calls)
        assertEquals(emptyList<Purchase>(), deleted)
    }

    @Test
    fun misreadValuesAreDroppedFromTheSummary() {
        val now = Date(1_700_000_000_000L)
        // The date is 1 ms after now and the phone has only five digits, so the mapper drops both.
        val info = ReceiptInfo(true, Date(now.time + 1), true, "03123", 9, 0, emptyList(), emptyList(), null)
        val summary = ReceiptMapper.toReceiptSummary(2, false, info, now)
        assertNull(summary.tel)
        assertNull(summary.total)
        assertNull(summary.date)
        assertEquals(false, summary.time)
    }
}
