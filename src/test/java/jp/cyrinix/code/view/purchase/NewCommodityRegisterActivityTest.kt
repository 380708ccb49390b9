/*
 * Runs a barcode check through the action creator and opens the new-commodity register with the
 * barcode it reports. It then fills and submits the form and hands the result back to the creator
 * before checking the repositories. await polls the main looper until a read returns non-null, and
 * every asynchronous step goes through it.
 */
package jp.cyrinix.code.view.purchase

import android.app.Activity
import android.content.Intent
import android.os.Looper
import actioncreator.shop.PurchaseBarcodeReadV3ActionCreator
import app.purchase.barcode.PurchaseBarcodeReadV3ViewModel
import app.repository.BarcodeRepository
import app.repository.PurchaseItemRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The new-commodity register the barcode read opens for a barcode the server does not know: saved on the stand-in, then read as the user's commodity. */
@RunWith(RobolectricTestRunner::class)
class NewCommodityRegisterActivityTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    /**
     * Throws AssertionError after 500 tries, 10 ms apart, in which read returned only null.
     */
    private fun <T : Any> await(read: () -> T?): T {
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("nothing came")
    }

    @Test
    fun anUnknownReadBarcodeIsRegisteredAndThenAddedWithTheNewCommodity() {
        ServerApp.start()
        ServerApp.signIn("register")
        val app = RuntimeEnvironment.getApplication()
        val read = GlobalContext.get().get<PurchaseBarcodeReadV3ViewModel>()
        val creator = GlobalContext.get().get<PurchaseBarcodeReadV3ActionCreator>()
        // The "read" key passed here is passed again to onCommodityRegistered below.
        creator.checkBarcode("read", "4900000077777")
        val call = await { read.commodityEvent.getValue() }

        val intent = Intent(app, NewCommodityRegisterActivity::class.java)
            .putExtra("callParam", NewCommodityRegisterCallParam.PurchaseBarcodeReadWithNewBarcode(call.barcode))
        val screen = Robolectric.buildActivity(NewCommodityRegisterActivity::class.java, intent).setup().get()
        assertEquals("4900000077777", screen.binding.barcodeText.text.toString())
        // A maker made only of an ideographic space and an ASCII space counts as blank, so the
        // button stays disabled even with a name entered.
        screen.binding.makerInput.setText("　 ")
        screen.binding.nameInput.setText("Barley tea")
        assertFalse(screen.binding.primaryButton.isEnabled)
        screen.binding.makerInput.setText("Hill Farm")
        screen.binding.primaryButton.performClick()
        await { screen.takeIf { it.isFinishing } }

        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The result must be the BarcodeData variant; any other variant makes the cast throw.
        val result = shadowOf(screen).resultIntent.getParcelableExtra<NewCommodityRegisterResultParam>("resultParam")
            as NewCommodityRegisterResultParam.BarcodeData
        assertEquals("4900000077777", result.barcode)
        creator.onCommodityRegistered("read", result.barcode, result.commodityId)
        // Polls until the repository's first emission for the barcode holds a commodity. It then
        // checks that its id is the one handed back and its name is the name typed.
        val saved = await { runBlocking { GlobalContext.get().get<BarcodeRepository>().observeCommodities("4900000077777").first() }.firstOrNull() }
        assertEquals(result.commodityId to "Barley tea", saved.id to saved.name)
        // Polls until the purchase item count reaches 1.
        await { runBlocking { GlobalContext.get().get<PurchaseItemRepository>().getItemCount() }.takeIf { it == 1 } }
    }
}
