/*
 * Renders four status rows and one period row through a real GroupieAdapter in a RecyclerView laid
 * out at 1080×1920, so every row is bound. It then reads texts, colours and visibility from the
 * view holders. The quest factory fixes every field except acceptCount, restCount and the cleared
 * flag, which are what the status rows vary.
 */
package app.quest.detail

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.xwray.groupie.GroupieAdapter
import jp.cyrinix.code.R
import jp.cyrinix.code.model.YMD
import jp.cyrinix.code.model.quest.NewQuest
import jp.cyrinix.code.model.quest.QuestPrize
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The quest detail's status row and period row as the detail list shows them. */
@RunWith(RobolectricTestRunner::class)
class QuestStatusGroupieItemTest {

    @After
    fun stopApp() {
        stopKoin()
    }

    /**
     * Defaults give an uncleared quest with acceptCount 5 and restCount 50; each row overrides one
     * of these.
     */
    private fun quest(acceptCount: Int = 5, restCount: Int = 50, cleared: Boolean = false) = NewQuest(
        1, false, false, "client", "title", "", emptyList(), QuestPrize.Gift("gift"), emptyList(),
        YMD(2026, 1, 1), 0, YMD(2026, 1, 31), false, false, false, "", acceptCount, restCount, "",
        emptyList(), cleared, 0, 0, false, false, emptyList(), "", false, "", false, false,
    )

    @Test
    fun statusFollowsClearedUnlimitedAndRemainingCountsAndPeriodShowsItsDates() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        activity.setContentView(list)
        val adapter = GroupieAdapter()
        list.adapter = adapter
        var reloads = 0
        // The trailing lambda is the status row's reload callback; only the third row counts its
        // calls.
        adapter.update(
            listOf(
                QuestStatusGroupieItem(quest(cleared = true)) {},
                QuestStatusGroupieItem(quest(acceptCount = NewQuest.UNLIMITED)) {},
                QuestStatusGroupieItem(quest(restCount = 3)) { reloads++ },
                QuestStatusGroupieItem(quest(restCount = 100)) {},
                PeriodGroupieItem(false, YMD(2026, 1, 1), YMD(2026, 1, 31)),
            ),
        )
        // Measuring and laying out by hand makes the RecyclerView create and bind its rows without
        // drawing a frame.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)

        // The !! fails if the row at that position was not laid out.
        fun row(position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView
        fun text(position: Int, id: Int) = row(position).findViewById<TextView>(id)!!
        // A cleared quest shows its cleared title and hides the badge.
        assertEquals("クリア済み", text(0, R.id.pairTitleText).text.toString())
        assertEquals(View.GONE, row(0).findViewById<View>(R.id.badgeContainer)!!.visibility)
        // With NewQuest.UNLIMITED as acceptCount, the subtitle says the quest can be joined
        // instead of showing a count.
        assertEquals("参加できます", text(1, R.id.pairSubtitleText).text.toString())
        // A restCount of 3 is shown as 3 times with a title in red2, and its badge calls the
        // reload callback once.
        assertEquals("3回", text(2, R.id.pairSubtitleText).text.toString())
        assertEquals(activity.getColor(R.color.red2), text(2, R.id.pairTitleText).currentTextColor)
        row(2).findViewById<View>(R.id.badgeContainer)!!.performClick()
        assertEquals(1, reloads)
        // With restCount 100 the count text is hidden.
        assertEquals(View.GONE, text(3, R.id.pairSubtitleText).visibility)
        // Start and end dates are joined with a wave dash and have no zero-padding.
        assertEquals("2026/1/1〜2026/1/31", text(4, R.id.primaryText).text.toString())
    }
}
