/*
 * Shows one income as a list row with its category and its value formatted as yen, and passes the
 * income's id to onClick when the row is tapped. The item is keyed by income.id through the
 * AbstractItem constructor, while isContentSame compares whole Income values.
 */
package app.income

import analytics.formatYen
import android.view.View
import app.calendar.ResLayout
import app.calendar.databinding.FirebaseTokenRemoteDataStore
import bindableitem.AbstractItem
import jp.cyrinix.code.model.income.Income
import listitem.Item

class IncomeItem(
    private val income: Income,
    val onClick: (incomeId: Long) -> Unit
) : AbstractItem<FirebaseTokenRemoteDataStore>(income.id) {
    override val layoutResID: Int
        get() = ResLayout.incomeItem

    override fun createViewBinding(v: View): FirebaseTokenRemoteDataStore {
        return FirebaseTokenRemoteDataStore.bind(v)
    }

    override fun bind(viewBinding: FirebaseTokenRemoteDataStore, position: Int) {
        with(viewBinding) {
            categoryNameText.text = income.category
            priceText.text = income.value.formatYen()
            // setOnClickListener replaces any earlier listener, so a recycled view always reports
            // the id of the income bound last.
            root.setOnClickListener {
                onClick(income.id)
            }
        }
    }

    override fun isContentSame(other: Item<*>): Boolean {
        return if (other is IncomeItem) {
            other.income == income
        } else {
            // An item of any other type never counts as having the same content.
            false
        }
    }
}
