/*
 * Renders one calendar income as a Groupie list row with its category name, an optional memo and
 * the yen amount, and passes the income id to the click callback. Rows are matched by id and
 * rebound only when the CalendarIncome values differ.
 */
package app.list.items

import android.view.View
import analytics.YenFormatter
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import databinding.CalendarIncomeItemBinding
import jp.cyrinix.code.model.calendar.CalendarIncome
import res.ResLayout

class CalendarIncomeItem(private val income: CalendarIncome, private val onClick: (Long) -> Unit) : BindableItem<CalendarIncomeItemBinding>() {
    override fun getLayout(): Int = ResLayout.calendarIncomeItem

    override fun bind(viewBinding: CalendarIncomeItemBinding, position: Int) {
        // 入金カテゴリ
        viewBinding.categoryNameView.text = income.categoryName
        // 入金メモ
        if (income.memo.isNotEmpty()) {
            viewBinding.memo.visibility = View.VISIBLE
            // Newlines become spaces so a multi-line memo shows on one line. The GONE branch
            // clears the memo left over from a recycled row.
            viewBinding.memo.text = income.memo.replace("\n", " ")
        } else {
            viewBinding.memo.visibility = View.GONE
        }
        // 入金金額
        viewBinding.expenseAmountView.text = YenFormatter.formatYen(income.price)
        viewBinding.root.setOnClickListener {
            onClick.invoke(income.id)
        }
    }

    override fun initializeViewBinding(view: View): CalendarIncomeItemBinding {
        return CalendarIncomeItemBinding.bind(view)
    }

    override fun isSameAs(other: Item<*>): Boolean = other is CalendarIncomeItem && income.id == other.income.id

    override fun hasSameContentAs(other: Item<*>): Boolean = when (other) {
        is CalendarIncomeItem -> income == other.income
        else -> false
    }
}
