/*
 * Checks that a DateItem row in ItemAdapter shows its date as "2026/03/05" and passes that date to
 * its click lambda. It also checks that swapping in a DateItem for another date is reported as one
 * change at its position, not as a removal and an insertion. No RecyclerView is involved: the test
 * creates and binds the holder itself, then registers an observer to record the notifications from
 * the second setItems.
 */
package app.ui.item

import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import jp.cyrinix.code.model.YMD
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import recycler.AdapterItem
import recycler.ItemAdapter

@RunWith(RobolectricTestRunner::class)
class IncomeEditItemsTest {

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun theDateRowShowsItsDateAndAnotherDateIsAContentChangeOnly() {
        val adapter = ItemAdapter<AdapterItem>()
        val picked = mutableListOf<YMD>()
        // The EmptyItem at position 0 puts the DateItem at position 1, so the view type, the bind
        // and the expected "changed 1" all use index 1.
        adapter.setItems(listOf(EmptyItem(), DateItem(YMD(2026, 3, 5)) { picked += it }))
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(1))
        adapter.onBindViewHolder(holder, 1)
        assertEquals("2026/03/05", holder.itemView.findViewById<TextView>(jp.cyrinix.code.R.id.date_text)!!.text.toString())
        // Clicking the whole item view hands the bound date to the lambda, which appends it to
        // picked.
        holder.itemView.performClick()
        assertEquals(listOf(YMD(2026, 3, 5)), picked)

        val changes = mutableListOf<String>()
        // The observer is registered only after the first setItems, so the initial insertion is
        // not recorded.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) { changes += "changed $positionStart" }
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { changes += "inserted $positionStart" }
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { changes += "removed $positionStart" }
        })
        adapter.setItems(listOf(EmptyItem(), DateItem(YMD(2026, 3, 6)) { }))
        // One entry only: the unchanged EmptyItem at 0 produces no notification, and the date row
        // is neither removed nor reinserted.
        assertEquals(listOf("changed 1"), changes)
    }
}
