/*
 * Keeps the ordered list of months shown by the calendar pager and creates one month fragment per
 * entry. Stable ids derived from each month let inserted pages keep their existing fragments.
 */
package app.calendar

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import jp.cyrinix.code.model.expense.YM

class PageAdapter(fragmentActivity: FragmentActivity, pages: List<YM>?) :
    FragmentStateAdapter(fragmentActivity) {

    private val _pages = mutableListOf<YM>().apply {
        addAll(pages.orEmpty())
    }

    /**
     * Read-only view over _pages, so it reflects later inserts.
     */
    val pages: List<YM> = _pages

    fun insertPage(index: Int, page: YM) {
        _pages.add(index, page)
        notifyItemInserted(index)
    }

    fun addPage(page: YM) {
        _pages.add(page)
        notifyItemInserted(pages.size - 1)
    }

    override fun getItemCount(): Int {
        return _pages.size
    }

    override fun getItemId(position: Int): Long {
        // Example: year 10, month 3 gives 123. Two entries for the same month would share an id.
        return pages[position].let { it.year * 12L + it.month }
    }

    override fun containsItem(itemId: Long): Boolean {
        return pages.indices.any { getItemId(it) == itemId }
    }

    override fun createFragment(position: Int): Fragment {
        return CalendarMonthFragment.newInstance(position, pages[position])
    }
}
