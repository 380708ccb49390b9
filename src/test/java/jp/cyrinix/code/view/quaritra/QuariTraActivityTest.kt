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

/** The scan history screen lists the commodities opened from a search and opens one's detail on a tap. */
@RunWith(RobolectricTestRunner::class)
class QuariTraActivityTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun aScannedCommodityIsListedAndATapOpensItsDetail() {
        val opened = SearchCommodity(4901234567894, "<em>緑茶</em> 500ml", "お茶&amp;飲料", "", 4.5, "飲料", "お茶", 12)
        runBlocking { GlobalContext.get().get<CommoditySearchUseCase>().search(opened, 1, 1, 3, 2).collect() }

        val activity = Robolectric.buildActivity(QuariTraActivity::class.java).setup().get()
        activity.nodeWithText("緑茶 500ml")!!.click()

        var next: android.content.Intent? = null
        for (i in 0 until 500) {
            shadowOf(android.os.Looper.getMainLooper()).idle()
            next = shadowOf(activity).nextStartedActivity
            if (next != null) break
            Thread.sleep(10)
        }
        assertEquals("jp.cyrinix.code.view.commodityinfov2.CommodityInfoV2ActivityAlias", next!!.component!!.className)
    }

    @Test
    fun withNoHistoryTheScreenSaysSo() {
        val activity = Robolectric.buildActivity(QuariTraActivity::class.java).setup().get()
        assertNotNull(activity.nodeWithText("No scanned items yet."))
    }
}
