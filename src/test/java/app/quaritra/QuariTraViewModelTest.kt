/*
 * Runs a commodity search through the use case to record an opened result, then gets CartViewModel
 * from Koin. It checks that the scan history shows the result with cleaned-up names and drops it
 * after a delete.
 */
package app.quaritra

import jp.cyrinix.code.model.commoditysearch.SearchCommodity
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import searchresult.CommoditySearchUseCase

@RunWith(RobolectricTestRunner::class)
class QuariTraViewModelTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    /**
     * Polls up to 300 times, about 3 seconds, running posted main-looper work on each pass. It
     * returns the last state whether or not done was met, so a timeout surfaces in the caller's
     * assertion.
     */
    private fun CartViewModel.waitFor(done: (QuariTraState) -> Boolean): QuariTraState {
        for (i in 0 until 300) {
            ShadowLooper.idleMainLooper()
            if (done(state.value!!)) break
            Thread.sleep(10)
        }
        return state.value!!
    }

    @Test
    fun aSearchResultOpenedShowsInTheScanHistoryUntilDeleted() {
        val koin = GlobalContext.get()
        val opened = SearchCommodity(4901234567894, "<em>緑茶</em> 500ml", "お茶&amp;飲料", "", 4.5, "飲料", "お茶", 12)
        // collect() drains the flow, so the search and its recording of the opened commodity
        // finish before the view model loads.
        runBlocking { koin.get<CommoditySearchUseCase>().search(opened, 1, 1, 3, 2).collect() }

        val viewModel = koin.get<CartViewModel>()
        viewModel.sendEvent(CommodityEvent.Load)
        val history = viewModel.waitFor { it.hasLoaded }.commodityHistories.single()
        // The history keeps the names without the search result's emphasis markup.
        assertEquals(4901234567894, history.commodityId)
        assertEquals("緑茶 500ml", history.name)
        // The escaped ampersand is decoded to a plain one.
        assertEquals("お茶&飲料", history.maker)

        viewModel.sendEvent(CommodityEvent.Delete(4901234567894))
        assertTrue(viewModel.waitFor { it.commodityHistories.isEmpty() }.commodityHistories.isEmpty())
    }
}
