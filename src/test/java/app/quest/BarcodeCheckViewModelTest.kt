/*
 * Feeds barcode-check actions straight into BarcodeCheckViewModel's onEvent and reads its LiveData
 * and commodity list. Its ActionReceiver is a fake that only keeps a list of registered objects,
 * so registration can be checked. JUnit builds a new instance per test method, so each test gets a
 * fresh view model and list.
 */
package app.quest

import app.action.NewBarcodeCheckFinishLoadingAction
import app.action.NewBarcodeCheckOnCreateAction
import app.action.NewBarcodeCheckResultMatchAction
import app.action.NewBarcodeCheckResultMissMatchAction
import app.action.NewBarcodeCheckStartLoadingAction
import jp.cyrinix.code.model.home.BarcodeCheckCommodityData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import ui.viewmodel2.ActionReceiver

@RunWith(RobolectricTestRunner::class)
class BarcodeCheckViewModelTest {

    @After
    fun stopApp() {
        stopKoin()
    }

    /**
     * Declared before vm because vm's receiver writes into it.
     */
    private val registered = mutableListOf<Any>()
    private val vm = BarcodeCheckViewModel(object : ActionReceiver {
        override fun register(obj: Any) { registered += obj }
        override fun unregister(obj: Any) { registered -= obj }
    })

    @Test
    fun targetsAccumulateAndTheLatestResultDecidesWhatIsShown() {
        val milk = BarcodeCheckCommodityData.Quest(1, "Maker", "Milk", "4901234567894")
        vm.onEvent(NewBarcodeCheckOnCreateAction(listOf(milk), "scan the milk"))
        // A second create appends its targets instead of replacing them, and its empty request
        // text replaces the first one.
        vm.onEvent(NewBarcodeCheckOnCreateAction(listOf(milk), ""))
        assertEquals(listOf(milk, milk), vm.commodities)
        assertEquals("", vm.barcodeRequests.getValue())
        assertTrue(registered.contains(vm))

        assertEquals(BarcodeMatchState.None, vm.matchResults.value)
        // A mismatch shows the tertiary part; the match that follows replaces it and hides it
        // again, so only the latest result counts.
        vm.onEvent(NewBarcodeCheckResultMissMatchAction("Maker　Tea", "111"))
        assertTrue(vm.matchResults.value!!.tertiaryVisible)
        vm.onEvent(NewBarcodeCheckResultMatchAction("Maker　Milk", "4901234567894"))
        // The match result is both a BarcodeCheckTextState and a BarcodeMatchState.
        val shown = vm.matchResults.value as BarcodeCheckTextState
        assertEquals("Maker　Milk", shown.textCommodity)
        assertFalse((shown as BarcodeMatchState).tertiaryVisible)
    }

    @Test
    fun oneFinishUndoesSeveralStarts() {
        // Two starts and one finish leave loading off, so loading is a flag rather than a count.
        vm.onEvent(NewBarcodeCheckStartLoadingAction)
        vm.onEvent(NewBarcodeCheckStartLoadingAction)
        assertEquals(true, vm.loadingState.value)
        vm.onEvent(NewBarcodeCheckFinishLoadingAction)
        assertEquals(false, vm.loadingState.value)
    }
}
