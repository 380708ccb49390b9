/*
 * Builds CommodityChooseActivity with two candidates and a barcode, lays out its list by hand,
 * picks the second row and checks the result it hands back. The decide button starts disabled and
 * becomes enabled once a row is chosen. Koin is stopped after the test.
 */
package jp.cyrinix.code.view.purchase

import android.app.Activity
import android.content.Intent
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import jp.cyrinix.code.R
import jp.cyrinix.code.model.commodity.listitem.CommodityListItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class CommodityChooseActivityTest {

    @After
    fun stopApp() {
        stopKoin()
    }

    /**
     * Builds a list item whose id feeds the maker and commodity labels. The existing flag goes in
     * the last argument, and every other field is fixed.
     */
    private fun candidate(id: Long, index: Int, existing: Boolean) = CommodityListItem(
        id, index, "Maker $id", "Commodity $id", "", 3.5, true, false, false, false, false, true, true, false,
        existing,
    )

    @Test
    fun choosingARowEnablesDecideAndReturnsItsPosition() {
        val intent = Intent(RuntimeEnvironment.getApplication(), CommodityChooseActivity::class.java).apply {
            putExtra("commodityList", arrayListOf(candidate(11, 1, true), candidate(22, 2, false)))
            putExtra("barcode", "4901234567894")
        }
        val screen = Robolectric.buildActivity(CommodityChooseActivity::class.java, intent).setup().visible().get()
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)!!
        // Measuring and laying out the list at 1080 × 1920 binds its rows, so
        // findViewHolderForAdapterPosition can return them.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val confirm = screen.findViewById<Button>(R.id.confirm_button)!!
        assertFalse(confirm.isEnabled)

        // The second candidate is not fixed as existing, so its row shows the candidate design.
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        row.findViewById<android.view.View>(R.id.design_type1)!!.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(confirm.isEnabled)

        confirm.performClick()
        assertTrue(screen.isFinishing)
        val result = shadowOf(screen)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        // The returned index is the clicked adapter position, 1, not the candidate's own index
        // argument, 2. The barcode is echoed from the intent, and candidatesCount is the list
        // size, 2.
        assertEquals(1, result.resultIntent.getIntExtra("index", -1))
        assertEquals("4901234567894", result.resultIntent.getStringExtra("barcode"))
        assertEquals(2, result.resultIntent.getIntExtra("candidatesCount", 0))
    }
}
