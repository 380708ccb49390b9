/*
 * A list row that prints a YMD date through the date_format string resource, with year, month and
 * day in that order, and hands the same date back to onClick when tapped.
 */
package app.ui.item

import android.view.View
import app.calendar.databinding.DateItemBinding
import app.res.R
import app.ui.base.AbstractItem
import app.ui.base.Item
import jp.cyrinix.code.model.YMD

class DateItem(
    val date: YMD,
    val onClick: (YMD) -> Unit
) : AbstractItem<DateItemBinding>() {
    override fun getLayoutRes(): Int = R.layout.date_item

    override fun createViewBinding(view: View): DateItemBinding = DateItemBinding.bind(view)

    override fun bindView(viewBinding: DateItemBinding, position: Int) {
        viewBinding.dateText.text =
            viewBinding.root.context.getString(R.string.date_format, date.year, date.month, date.day)
        viewBinding.root.setOnClickListener {
            onClick.invoke(date)
        }
    }

    /**
     * Any two DateItems match as items; only their dates are compared for content, not onClick.
     */
    override fun isItemSame(other: Item<*>) = other is DateItem
    override fun isContentSame(other: Item<*>) = if (other is DateItem) {
        other.date == date
    } else {
        false
    }
}
