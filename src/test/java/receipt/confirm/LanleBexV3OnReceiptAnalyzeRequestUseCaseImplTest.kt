/*
 * Checks LanleBexV3OnReceiptAnalyzeRequestUseCaseImpl with a reader that always returns a receipt
 * carrying a phone number but marked as not a receipt, and with a helper that either returns a
 * fixed analysis or throws a timeout. The image and receipt repositories and the clock come from
 * Koin. When the helper returns, the use case must still complete with the helper's result. When
 * the helper times out, it must give FetchShopNetworkError carrying the phone number and the
 * summary built from the read receipt.
 */
package receipt.confirm

import analytics.CurrentTimeGetter
import analytics.ReceiptReader
import analytics.ReceiptReaderResult
import api.ApiTimeoutException
import app.repository.ReceiptImageRepository
import app.repository.ReceiptRepository
import jp.cyrinix.code.model.purchase.ReceiptAnalyzeResult
import jp.cyrinix.code.model.purchase.ReceiptInfo
import jp.cyrinix.code.model.purchase.ReceiptInfoSummary
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** A reader that says "not a receipt" still gives a receipt when a phone number was read; a shop lookup timeout asks for a retry. */
@RunWith(RobolectricTestRunner::class)
class LanleBexV3OnReceiptAnalyzeRequestUseCaseImplTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    /**
     * The analysis the helper returns on success, which the completed event must carry unchanged.
     */
    private val analyzed = ReceiptAnalyzeResult("0312345678", null, false, null, false, null)

    private fun useCase(timeout: Boolean): LanleBexV3OnReceiptAnalyzeRequestUseCaseImpl {
        val koin = GlobalContext.get()
        val reader = object : ReceiptReader {
            // isReceipt is false even though the read info holds a phone number, which is the case
            // under test.
            override suspend fun read(imagePaths: List<String>) = ReceiptReaderResult(
                ReceiptInfo(true, null, false, "0312345678", 0, 0, emptyList(), emptyList(), null),
                isReceipt = false,
            )

            // A new Job each call is enough, as this test does not check registration.
            override fun register(): Job = Job()
        }
        val helper = object : ProcessAfterReceiptAnalyzeUseCaseHelper {
            override suspend fun execute(receiptPhoneNumber: String, receiptInfoSummary: ReceiptInfoSummary): ProcessAfterReceiptAnalyzeResult {
                // The timeout is thrown from the shop look-up step, after the receipt has been
                // read.
                if (timeout) throw ApiTimeoutException()
                return ProcessAfterReceiptAnalyzeResult(analyzed)
            }
        }
        return LanleBexV3OnReceiptAnalyzeRequestUseCaseImpl(
            koin.get<ReceiptImageRepository>(), koin.get<ReceiptRepository>(), reader, koin.get<CurrentTimeGetter>(), helper,
        )
    }

    @Test
    fun readPhoneNumberCountsAsReceiptAndTimeoutAsksForRetry() = runBlocking {
        val completed = useCase(timeout = false).execute(false)
        // Despite isReceipt being false, the read phone number makes the use case go on to the
        // shop look-up and complete.
        assertTrue(completed is LanleBexEvent.ReceiptAnalyzeCompleted)
        assertEquals(analyzed, (completed as LanleBexEvent.ReceiptAnalyzeCompleted).receiptAnalyzeResult)

        // The cast throws if a different event comes back; the event keeps the phone number and
        // the summary so the look-up can be retried from them.
        val retry = useCase(timeout = true).execute(false) as LanleBexEvent.FetchShopNetworkError
        assertEquals("0312345678", retry.receiptPhoneNumber)
        assertEquals("0312345678", retry.receiptInfoSummary.tel)
    }
}
