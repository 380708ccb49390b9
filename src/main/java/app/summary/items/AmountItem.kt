/*
 * Shows income, expense and balance as yen text in one list row of a Groupie adapter, with an
 * option to hide the figures. When the list is diffed, any two AmountItems count as the same row,
 * and the row is rebound only if one of the four constructor values differs.
 */
package app.summary.items

import android.view.View
import androidx.core.view.isInvisible
import analytics.formatYen
import app.calendar.databinding.AmountItemBinding
import app.res.ResLayout
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

class AmountItem(
    val income: Int,
    val expense: Int,
    val balance: Int,
    val hidden: Boolean
) : BindableItem<AmountItemBinding>() {

    override fun bind(viewBinding: AmountItemBinding, position: Int) {
        viewBinding.incomeText.text = income.formatYen()
        viewBinding.expenseText.text = expense.formatYen()
        viewBinding.balanceText.text = balance.formatYen()

        // isInvisible keeps the row's space in the layout, so hiding the figures does not shift
        // the rows around it.
        viewBinding.topLevelContents.isInvisible = hidden
    }

    override fun initializeViewBinding(view: View): AmountItemBinding =
        AmountItemBinding.bind(view)

    override fun getLayout(): Int = ResLayout.amountItem

    override fun hasSameContentAs(other: Item<*>): Boolean {
        if (other is AmountItem) {
            return other.income == income &&
                other.expense == expense &&
                other.balance == balance &&
                other.hidden == hidden
        }
        return false
    }

    override fun isSameAs(other: Item<*>): Boolean = other is AmountItem
}
