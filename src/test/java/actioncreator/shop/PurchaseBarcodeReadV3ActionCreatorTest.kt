/*
 * Runs PurchaseBarcodeReadV3ActionCreator and its view model from the Koin context against
 * ServerApp, signed in under a different name in each test. Results are checked through the
 * purchase item count and the view model's event sources. Each test first resets the spending
 * categories, so the stored category comes from that reset list.
 */
package actioncreator.shop

import app.repository.SpendingCategoryRepository
import android.os.Looper
import action.PurchaseBarcodeReadV3ScanErrorReason
import app.purchase.barcode.CommodityRegisterCallInfoV3
import app.purchase.barcode.PurchaseBarcodeReadV3ViewModel
import app.repository.BarcodeRepository
import app.repository.PurchaseItemRepository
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
import org.robolectric.Shadows.shadowOf

/** The barcode read: a read barcode is looked up on the stand-in and added with its commodity and category, an unknown one opens the register. */
@RunWith(RobolectricTestRunner::class)
class PurchaseBarcodeReadV3ActionCreatorTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    /**
     * Drains the main looper and polls read every 10 ms, up to 500 tries or about five seconds. It
     * returns the first non-null value; a null keeps waiting, and running out of tries throws
     * AssertionError.
     */
    private fun <T : Any> await(read: () -> T?): T {
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("nothing came")
    }

    private fun added() = runBlocking { GlobalContext.get().get<PurchaseItemRepository>().getItemCount() }

    @Test
    fun aKnownBarcodeIsAddedWithItsCommodityAndAnUnknownOneOpensTheRegister() {
        ServerApp.start()
        ServerApp.signIn("read")
        runBlocking { GlobalContext.get().get<SpendingCategoryRepository>().resetCategories() }
        val screen = GlobalContext.get().get<PurchaseBarcodeReadV3ViewModel>()
        val creator = GlobalContext.get().get<PurchaseBarcodeReadV3ActionCreator>()

        // A catalogue commodity of the stand-in's seed, with its suggested category (from the categories home's fetch stores, as above).
        creator.checkBarcode("read", "4900000000011")
        // Waits until the count is exactly 1, so the add has finished before the commodity and its
        // category are read.
        await { added().takeIf { it == 1 } }
        assertEquals("やわらか食パン 6枚切", runBlocking { GlobalContext.get().get<BarcodeRepository>().observeCommodities("4900000000011").first() }.first().name)
        assertEquals("食料品", runBlocking { GlobalContext.get().get<PurchaseItemRepository>().findItemByName("4900000000011") }!!.category!!.name)

        creator.checkBarcode("read", "4900000099991")
        // An unknown barcode should make commodityEvent carry a CommodityRegisterCallInfoV3 with
        // that barcode and true.
        assertEquals(CommodityRegisterCallInfoV3("4900000099991", true), await { screen.commodityEvent.getValue() })
    }

    @Test
    fun textAPriceTagAndABarcodeAlreadyReadAreRefusedBeforeAnyLookUp() {
        ServerApp.start()
        ServerApp.signIn("refuse")
        runBlocking { GlobalContext.get().get<SpendingCategoryRepository>().resetCategories() }
        val screen = GlobalContext.get().get<PurchaseBarcodeReadV3ViewModel>()
        val creator = GlobalContext.get().get<PurchaseBarcodeReadV3ActionCreator>()

        creator.checkBarcode("read", "ABC-1")
        assertEquals(PurchaseBarcodeReadV3ScanErrorReason.NOT_BARCODE, await { screen.dialog.getValue() })
        creator.checkBarcode("read", "1920000001234")
        assertEquals(PurchaseBarcodeReadV3ScanErrorReason.PRICE_CODE, await { screen.dialog.getValue() })
        creator.checkBarcode("read", "4900000000028")
        await { added().takeIf { it == 1 } }
        creator.checkBarcode("read", "4900000000028")
        // The dialog may still hold an earlier reason, so this wait accepts only ALREADY_ADDED.
        await { screen.dialog.getValue()?.takeIf { it == PurchaseBarcodeReadV3ScanErrorReason.ALREADY_ADDED } }
        // The count is still 1, so the repeated barcode was refused without a second add.
        assertEquals(1, added())
    }

}
