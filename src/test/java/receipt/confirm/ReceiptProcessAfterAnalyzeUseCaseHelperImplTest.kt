package receipt.confirm

import jp.cyrinix.code.model.purchase.ReceiptInfoSummary
import kotlinx.coroutines.runBlocking
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The receipt confirm's shop look-up on the stand-in, with the phone as the receipt prints it. */
@RunWith(RobolectricTestRunner::class)
class ReceiptProcessAfterAnalyzeUseCaseHelperImplTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun aPrintedPhoneFindsItsShopAndOneWithNoShopGivesNone() = runBlocking {
        ServerApp.start()
        ServerApp.signIn("i29b-shop-" + System.nanoTime())
        val koin = GlobalContext.get()
        val helper = ReceiptProcessAfterAnalyzeUseCaseHelperImpl(koin.get(), koin.get())
        val summary = ReceiptInfoSummary(0, true, false, "03-1234-5678", null, false, 360)
        assertEquals("駅前スーパー 本店", helper.execute("03-1234-5678", summary).receiptAnalyzeResult.shop?.name)
        // No shop for this number: the analysis goes on without one instead of failing.
        assertEquals(null, helper.execute("03-9999-0000", summary.copy(tel = "03-9999-0000")).receiptAnalyzeResult.shop)
    }
}
