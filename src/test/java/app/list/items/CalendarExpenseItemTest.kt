/*
 * Inflates and binds a CalendarExpenseItem for expense 7 with a three-level category chain, once
 * without a shop name and once with one, and clicks the row each time. bind() checks that the
 * click hands the expense id 7 to the item's callback, then returns the binding for the text and
 * visibility checks.
 */
package app.list.items

import android.view.LayoutInflater
import android.view.View
import databinding.CalendarExpenseItemBinding
import java.util.Date
import jp.cyrinix.code.model.calendar.CalendarExpense
import jp.cyrinix.code.model.purchase.CategoryRef
import jp.cyrinix.code.model.purchase.SpendingCategory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A day's expense row: the last two categories name it unless a shop does; the comment shows on one line. */
@RunWith(RobolectricTestRunner::class)
class CalendarExpenseItemTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    private fun category(id: Long, name: String) =
        SpendingCategory(id, name, null, null, 1, SpendingCategory.KIND_DEFAULT, null, null, emptyList())

    private fun bind(shop: String, comment: String): CalendarExpenseItemBinding {
        // The categories are Food, Meals and Lunch, with ids 1 to 3.
        val expense = CalendarExpense(
            7, shop, comment, Date(0), 1200, CategoryRef("default", 3),
            listOf(category(1, "Food"), category(2, "Meals"), category(3, "Lunch")), Date(0),
        )
        var clicked = 0L
        val item = CalendarExpenseItem(expense) { clicked = it }
        // Inflated with a null parent, which is enough for the binding and a click.
        val binding = CalendarExpenseItemBinding.bind(
            LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(item.layout, null, false)
        )
        item.bind(binding, 0)
        binding.root.performClick()
        assertEquals(7L, clicked)
        return binding
    }

    @Test
    fun namesTheRowAndFoldsTheComment() {
        val byCategory = bind("", "two\nlines")
        // With no shop, the row shows the last two categories joined by a full-width ＞.
        assertEquals("Meals ＞ Lunch", byCategory.categoryNameView.text.toString())
        // The newline in "two\nlines" becomes a space, so the memo reads as one line.
        assertEquals("two lines", byCategory.memo.text.toString())
        assertEquals(View.GONE, byCategory.iconImage.visibility)

        val byShop = bind("Corner shop", "")
        assertEquals("Corner shop", byShop.categoryNameView.text.toString())
        // An empty comment hides the memo.
        assertEquals(View.GONE, byShop.memo.visibility)
    }
}
