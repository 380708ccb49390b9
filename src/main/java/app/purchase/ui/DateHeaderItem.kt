/*
 * Adapter row that labels a group of entries with its date, formatted by a fixed year-month-day
 * pattern followed by the short weekday. The diff matches rows by date for identity and by id for
 * content.
 */
package app.purchase.ui

import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import android.view.View
import app.adapter.AbstractItem
import app.adapter.Item
import app.calendar.databinding.DateHeaderItemBinding
import app.res.ResLayout

class DateHeaderItem(
    val id: Int,
    val date: LocalDate
)
    : AbstractItem<DateHeaderItemBinding>()
{
    override fun bindView(viewBinding: DateHeaderItemBinding, position: Int) {
        // No locale is given to the formatter, so the weekday text follows the device's default
        // locale.
        val formatter = DateTimeFormatter.ofPattern("yyyy年M月d日(E)")
        viewBinding.dateText.text = date.format(formatter)
    }

    override fun getViewHolder(v: View): DateHeaderItemBinding {
        return DateHeaderItemBinding.bind(v)
    }

    override fun getType(): Int {
        return ResLayout.dateHeaderItem
    }

    override fun isSameItem(other: Item<*>): Boolean {
        return other is DateHeaderItem && other.date == date
    }

    override fun isSameContent(other: Item<*>): Boolean {
        return other is DateHeaderItem && other.id == id
    }
}
