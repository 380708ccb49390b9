/*
 * Builds FullScreenAdViewModel with the real reducer, stubbed order sources and an Analytics made
 * by java.lang.reflect.Proxy. Each logEvent call on the proxy appends the "kind" entry of its map
 * argument to a list, and every other Analytics method does nothing. Each event is followed by one
 * idle of the main looper, so the view model's work has run before the list and the state are
 * checked.
 */
package lanlenix

import analytics.Analytics
import app.viewmodel.error.DefaultApiErrorHandler
import jp.cyrinix.code.model.barcode.ExtMatterEffect
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import usecase.OrderData
import usecase.OrderDataMapper
import usecase.OrderDataSource
import java.lang.reflect.Proxy

/** Full-screen ad: its impression is tracked once all four identifiers are known; a back press is tracked once. */
@RunWith(RobolectricTestRunner::class)
class FullScreenAdViewModelTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun impressionWaitsForAllIdentifiersAndBackIsTrackedOnce() {
        val kinds = mutableListOf<Any?>()
        // args[1] is read as the parameter map passed to logEvent; the proxy returns null for
        // every method.
        val analytics = Proxy.newProxyInstance(Analytics::class.java.classLoader, arrayOf(Analytics::class.java)) { _, m, args ->
            if (m.name == "logEvent") kinds += (args[1] as Map<*, *>)["kind"]
            null
        } as Analytics
        val vm = FullScreenAdViewModel(
            FullScreenAdReducer(),
            DefaultApiErrorHandler(GlobalContext.get().get()),
            analytics,
            object : OrderDataSource {
                override suspend fun fetchOrderData() = OrderData(1L, null)
            },
            object : OrderDataMapper {
                override suspend fun fetchAdCampaign(endorsementId: String) = ExtMatterEffect(null, false)
            },
        )
        fun send(event: AdEvent) {
            vm.onEvent(event)
            ShadowLooper.idleMainLooper()
        }

        send(AdEvent.OnEaidAdAppEvent("a"))
        send(AdEvent.OnEadvAdAppEvent("b"))
        send(AdEvent.OnEbuyAdAppEvent("c"))
        // Three of the four ids log nothing.
        assertEquals(emptyList<Any?>(), kinds)
        send(AdEvent.OnEcidAdAppEvent("d"))
        // The fourth id completes the set and triggers exactly one interstitial impression.
        assertEquals(listOf<Any?>("interstitial"), kinds)

        send(AdEvent.BackNavigationEvent)
        send(AdEvent.BackNavigationEvent)
        // The second back press adds no event.
        assertEquals(listOf<Any?>("interstitial", "ad_close_by_back_navigation"), kinds)
        // The final state holds all four ids, with isAdUnset true.
        assertEquals(FullScreenAdState(eaid = "a", eadv = "b", ebuy = "c", ecid = "d", isAdUnset = true), vm.state.value)
    }
}
