/*
 * Starts ServerApp under a fresh user and builds ShopRegisterActionCreator from Koin dependencies,
 * plus a channel repository proxy that throws on any call. It then checks the create and check
 * results through a NewShopRegisterViewModel.
 */
package actioncreator.shop

import android.os.Looper
import app.purchase.barcode.NewShopRegisterViewModel
import app.repository.ShopChannelRepository
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

/**
 * Shop registration: a new shop is created on the server; checking it again is a match only for
 * the same name and channel, otherwise the entered values go to confirmation.
 */
@RunWith(RobolectricTestRunner::class)
class ShopRegisterActionCreatorTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    /**
     * Unlike an assert, this returns silently after 500 tries of about 10 ms each. A condition
     * that never holds only shows up in the asserts that follow.
     */
    private fun waitUntil(check: () -> Boolean) {
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun checkingMatchesOnlyTheSameNameAndChannel() {
        ServerApp.start()
        ServerApp.signIn("shop-" + System.nanoTime())
        val koin = GlobalContext.get()
        val viewModel = NewShopRegisterViewModel(koin.get())
        // Channel lists are not used by these calls.
        val channels = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ShopChannelRepository::class.java)) { _, _, _ ->
            throw UnsupportedOperationException()
        } as ShopChannelRepository
        val creator = ShopRegisterActionCreator(koin.get(), koin.get(), channels, koin.get())
        // The clock keeps runs apart: "03" plus the last eight digits of nanoTime, zero-padded.
        // For example, 1234567 gives "0301234567".
        val phone = "03" + (System.nanoTime() % 100000000).toString().padStart(8, '0')

        creator.createShop("test", phone, "Corner Store", 1L)
        waitUntil { viewModel.registerResult.getValue() != null }
        val created = viewModel.registerResult.getValue()!!
        assertEquals("Corner Store", created.shopName)

        creator.checkShop("test", phone, "Corner Store", 1L)
        // Waiting for progress to show and then hide marks the end of the check call, because its
        // result may equal the earlier one.
        waitUntil { viewModel.progressVisible.value == true }
        waitUntil { viewModel.progressVisible.value == false }
        // A new success result (the same shop), not a confirmation.
        assertTrue(viewModel.registerResult.getValue() !== created)
        assertEquals(created, viewModel.registerResult.getValue())
        assertEquals(null, viewModel.confirmRequest.getValue())

        // The same phone and channel with a different name goes to confirmation, carrying the
        // entered name.
        creator.checkShop("test", phone, "Another Store", 1L)
        waitUntil { viewModel.confirmRequest.getValue() != null }
        val confirm = viewModel.confirmRequest.getValue()
        assertNotNull(confirm)
        assertEquals("Another Store", confirm!!.shopName)
    }
}
