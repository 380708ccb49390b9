/*
 * Exercises purchase registration through the app's Koin wiring, with ServerApp started and a
 * separate user signed in for each test. The PurchaseRegisterer cases collect the flow from
 * registerWithResult to completion and compare the whole list of events. The view model case
 * records effects through a LifecycleOwner held at RESUMED, then reads the view model's state and
 * the purchase repository's draft flag. The domain ZalsaNorEvent is imported as ZalsaNorV2Result
 * to keep it apart from this package's ZalsaNorEvent, which the view model emits.
 */
package app.zalsanor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.domain.PurchaseRegisterer
import app.domain.ZalsaNorEvent as ZalsaNorV2Result
import app.repository.PurchaseItemRepository
import jp.cyrinix.code.model.purchase.Bonus
import jp.cyrinix.code.model.purchase.PurchaseItem
import jp.cyrinix.code.model.purchase.ZalsaNorResult
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Purchase registration's use case and view model, on the app's own wiring and the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class ZalsaNorV2Test {
    @After
    fun stopApp() {
        stopKoin()
    }

    /**
     * start comes before signIn; the name plus nanoTime gives each test its own account.
     */
    private fun signIn(name: String) {
        ServerApp.start()
        ServerApp.signIn("purchase-$name-" + System.nanoTime())
    }

    @Test
    fun aBarcodeLineWithoutReceiptsRegistersNothing() {
        signIn("idle")
        val items: PurchaseItemRepository = GlobalContext.get().get()
        // One stored barcode line; the call below passes an empty receipt list and no earlier
        // result. addOrUpdate is a suspend call, hence runBlocking.
        runBlocking { items.addOrUpdate(PurchaseItem(0, 0, "4900000000011", null, 1, null, 300, false)) }
        val useCase: PurchaseRegisterer = GlobalContext.get().get()

        // The !! requires a flow here; toList returns only once that flow completes.
        val results = runBlocking { useCase.registerWithResult(800, "", listOf(), null)!!.toList() }

        // Exactly one event, Idle.
        assertEquals(listOf(ZalsaNorV2Result.Idle), results)
    }

    @Test
    fun aResultAlreadyRegisteredOnlyRefreshes() {
        signIn("refresh")
        val useCase: PurchaseRegisterer = GlobalContext.get().get()
        val withoutBonus = ZalsaNorResult(1, listOf(), listOf())
        // The second earlier result carries a Bonus and the first carries none.
        val withBonus = ZalsaNorResult(2, listOf(Bonus(3, 10, "食パン")), listOf())

        val plain = runBlocking { useCase.registerWithResult(800, "", listOf(), withoutBonus)!!.toList() }
        val barcode = runBlocking { useCase.registerWithResult(800, "", listOf(), withBonus)!!.toList() }

        // Nothing is registered again: a plain purchase ends on Initial, a barcode one reports that
        // the account has fewer than four purchases.
        assertEquals(listOf(ZalsaNorV2Result.Initial), plain)
        assertEquals(listOf(ZalsaNorV2Result.RelatedInfoFetchedAfterPurchaseWithBarcodeRegistered(true)), barcode)
    }

    @Test
    fun onlyTurningTheDetailedModeOnAnnouncesIt() {
        signIn("detailed")
        val viewModel: ZalsaNorV2ViewModel = GlobalContext.get().get()
        val events = mutableListOf<ZalsaNorEvent>()
        // An owner created already RESUMED makes observe deliver effects at once, with no
        // activity.
        val owner = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        }
        viewModel.getEffects().observe(owner) { events.add(it) }

        // The mode is turned on and then off; only the switch to true should produce an event.
        viewModel.setDetailedUpdate(true)
        viewModel.setDetailedUpdate(false)

        // One ShowInfo only, with nothing for turning the mode off.
        assertEquals(listOf<ZalsaNorEvent>(ZalsaNorEvent.ShowInfo), events)
        assertEquals(false, viewModel.getState().value!!.showDetailed)
        // Toggling the mode must leave the purchase repository out of draft.
        assertEquals(false, GlobalContext.get().get<app.repository.PurchaseRepository>().isDraft())
    }
}
