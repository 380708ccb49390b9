/*
 * Drives the prize shipping form's view model after the in-process server is started and a user
 * signed in. Koin supplies every collaborator except the master data repository. That one is a
 * proxy that fails the test on any call, so reaching it at all counts as a lookup. The zip check
 * is asserted first, then validity is recorded while the fields are filled one by one.
 */
package app.shippinginformation

import androidx.lifecycle.Observer
import app.repository.MasterDataRepository
import java.lang.reflect.Proxy
import jp.cyrinix.code.R
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The prize shipping form: a malformed zip code is refused before any lookup; the form is valid only when complete. */
@RunWith(RobolectricTestRunner::class)
class InputShippingInformationViewModelTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun malformedZipCodeIsRefusedAndTheFormNeedsEveryField() {
        // The server is started and signed in before Koin hands out the view model's other
        // dependencies.
        ServerApp.start()
        ServerApp.signIn("shipping")
        val koin = GlobalContext.get()
        // The master data repository is not built yet; a malformed code must not reach it.
        val master = Proxy.newProxyInstance(
            MasterDataRepository::class.java.classLoader, arrayOf(MasterDataRepository::class.java),
        ) { _, method, _ -> throw AssertionError("looked up: ${method.name}") } as MasterDataRepository
        val viewModel = InputShippingInformationViewModel(koin.get(), master, koin.get(), koin.get())

        // "12-345" is refused with the invalid-zip message and loading stays false. Any lookup
        // would have hit the throwing proxy.
        viewModel.findAddressIfNeeded("12-345")
        ShadowLooper.idleMainLooper()
        assertEquals(R.string.error_invalid_zip_code, viewModel.messageEvents.getValue())
        assertEquals(false, viewModel.loading.value)

        // observeForever records each emitted value. After five setters the list holds a single
        // false, so an unchanged validity is not emitted again. True arrives only once address3
        // completes the form.
        val valid = mutableListOf<Boolean>()
        viewModel.isValid.observeForever(Observer { valid += it })
        viewModel.setSurname("Yamada")
        viewModel.setFirstName("Hanako")
        viewModel.setZipCode("1000001")
        viewModel.setAddress1("東京都")
        viewModel.setAddress2("千代田区千代田")
        assertEquals(listOf(false), valid)
        viewModel.setAddress3("1-1")
        assertEquals(listOf(false, true), valid)
    }
}
