/*
 * Binds EntryLimitItem and PrizeItem rows through a GroupieAdapter into a real RecyclerView and
 * reads the text each row shows. The campaign helper varies only the entry limit, prize type and
 * prize point. Each row's text therefore follows from those three values.
 */
package app.campaign.items

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.xwray.groupie.GroupieAdapter
import java.util.Date
import jp.cyrinix.code.R
import jp.cyrinix.code.model.campaign.NewCampaign
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The campaign detail rows as the detail list shows them. */
@RunWith(RobolectricTestRunner::class)
class CampaignDetailItemsTest {

    @After
    fun stopApp() {
        stopKoin()
    }

    /**
     * Only these three arguments change; the rest are fixed, with "Gift box" in the field that the
     * goods prize row shows.
     */
    private fun campaign(limit: Int = 0, prizeType: String = "goods", prizePoint: Int? = null) = NewCampaign(
        1, "t", false, emptyList(), 1, 0, "Gift box", 5, limit, Date(0), Date(0), Date(0), 0,
        true, null, false, 0, "", "", "", "", "", prizeType, prizePoint, 0, 0, false,
    )

    @Test
    fun entryLimitAndPrizeRowsFollowTheCampaign() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        activity.setContentView(list)
        val adapter = GroupieAdapter()
        list.adapter = adapter
        adapter.update(
            listOf(
                EntryLimitItem(campaign(limit = 0)),
                EntryLimitItem(campaign(limit = 3)),
                PrizeItem(campaign(prizeType = "goods")),
                PrizeItem(campaign(prizeType = "aquos", prizePoint = 50)),
                PrizeItem(campaign(prizeType = "other")),
            ),
        )
        // Measuring and laying out makes the RecyclerView create and bind holders; without this,
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)

        // The double !! makes a missing holder or view fail the test at once.
        fun text(position: Int, id: Int) =
            list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(id)!!.text.toString()
        // A limit of 0 shows the no-limit wording, while 3 shows the count with its unit.
        assertEquals("応募上限なし", text(0, R.id.text_divider_title))
        assertEquals("応募上限 3回", text(1, R.id.text_divider_title))
        // Prize rows use title_divider_title, while entry-limit rows use text_divider_title. The
        // goods row shows the prize name, and the "aquos" row shows its point value with a suffix.
        // Any other prize type leaves the title empty.
        assertEquals("Gift box", text(2, R.id.title_divider_title))
        assertEquals("50ポイント", text(3, R.id.title_divider_title))
        assertEquals("", text(4, R.id.title_divider_title))
    }
}
