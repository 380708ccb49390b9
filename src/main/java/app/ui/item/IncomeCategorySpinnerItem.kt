/*
 * A list row holding a spinner of income category names. The user's pick updates the stored
 * selectedId and is reported by category id through onItemSelected. Spinner positions and list
 * indexes line up because the adapter is built from incomeCategories in the same order.
 */
package app.ui.item

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import app.calendar.databinding.IncomeCategoryBinding
import app.res.R
import app.ui.base.AbstractItem
import app.ui.base.Item
import jp.cyrinix.code.model.income.IncomeV2Category

class IncomeCategorySpinnerItem(
    private var selectedId: Long,
    private val incomeCategories: List<IncomeV2Category>,
    private val onItemSelected: (Long) -> Unit
) : AbstractItem<IncomeCategoryBinding>() {
    override fun getLayoutRes(): Int = R.layout.income_category

    override fun createViewBinding(view: View): IncomeCategoryBinding {
        return IncomeCategoryBinding.bind(view)
    }

    override fun bindView(viewBinding: IncomeCategoryBinding, position: Int) {
        bindSpinner(viewBinding)
    }

    private fun bindSpinner(binding: IncomeCategoryBinding) {
        binding.spinner.adapter =
            ArrayAdapter(binding.spinner.context, R.layout.spinner_item, incomeCategories.map {
                it.name
            })
        binding.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // position indexes incomeCategories directly, which holds because the adapter
                // holds exactly its mapped names.
                val selectedItem = incomeCategories[position]
                selectedId = selectedItem.id
                onItemSelected.invoke(selectedItem.id)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        // Restores the remembered selection only when that id exists. For example, with ids [3, 7]
        // and selectedId 7, the spinner moves to position 1, while an unknown id leaves the
        // spinner's own default.
        if (incomeCategories.map { it.id }.contains(selectedId)) {
            binding.spinner.setSelection(incomeCategories.indexOfFirst { it.id == selectedId })
        }
    }

    override fun isItemSame(other: Item<*>) = other is IncomeCategorySpinnerItem
    override fun isContentSame(other: Item<*>) = if (other is IncomeCategorySpinnerItem) {
        // Only the category lists are compared; selectedId is not.
        other.incomeCategories == incomeCategories
    } else {
        false
    }
}
