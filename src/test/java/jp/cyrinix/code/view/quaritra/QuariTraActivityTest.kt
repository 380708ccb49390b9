/*
 * Builds the scan history activity through create, start and resume with nothing scanned, and
 * checks that the empty-history message is among its nodes. Koin is stopped after each test, so
 * the next activity setup can start the app's dependency graph again.
 */
package jp.cyrinix.code.view.quaritra

import jp.cyrinix.code.model.commoditysearch.SearchCommodity
import jp.cyrinix.code.view.click
import jp.cyrinix.code.view.nodeWithText
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import searchresult.CommoditySearchUseCase

/** The scan history screen, opened with no history, says so. */
@RunWith(RobolectricTestRunner::class)
class QuariTraActivityTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun withNoHistoryTheScreenSaysSo() {
        // setup() runs the whole launch lifecycle, so the screen has composed once before the
        // lookup.
        val activity = Robolectric.buildActivity(QuariTraActivity::class.java).setup().get()
        assertNotNull(activity.nodeWithText("No scanned items yet."))
    }
}
