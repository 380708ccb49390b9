/*
 * Renders a list of spending categories as a two-column table inside one Groupie item and reports
 * which one the user taps. Each bind clears the table, creates a fresh listener registry and
 * inflates one cell per category. Every cell registers a CategorySelectListener with that
 * registry. A tap is passed to the registry as the new category. A listener that receives it marks
 * its own cell selected or not, and the matching one calls onSelected.
 */
package app.purchase.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TableRow
import androidx.constraintlayout.widget.ConstraintLayout
import app.res.R
import app.ui.binding2.LocalShard
import app.ui.binding2.TableBinding
import jp.cyrinix.code.model.purchase.SpendingCategory
import kotlin.collections.chunked
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

class CategoryGridItem(
    val level3Categories: List<SpendingCategory>,
    var selectedCategory: SpendingCategory?,
    val onSelected: (SpendingCategory) -> Unit
) : BindableItem<TableBinding>() {

    /**
     * Recreated on every bind; cells register into whichever registry is current when they are
     * inflated.
     */
    private var listener: CategoryListenerRegistry? = null;

    override fun hasSameContentAs(item: Item<*>): Boolean {
        return when (item) {
            is CategoryGridItem -> {
                // Groupie rebinds only when the category list or the selection differs.
                item.level3Categories == level3Categories && item.selectedCategory == selectedCategory
            }
            else -> {
                false
            }
        }
    }

    override fun isSameAs(item: Item<*>): Boolean {
        // Any two grid items count as the same entry, so a list update is treated as a content
        // change rather than a replacement.
        return item is CategoryGridItem
    }

    override fun getLayout(): Int {
        return R.layout.table
    }

    override fun initializeViewBinding(view: View): TableBinding {
        return TableBinding.bind(view)
    }

    override fun bind(viewBinding: TableBinding, position: Int) {
        // Replaced before the old cells are removed, so listeners for the discarded cells are no
        // longer reachable from new taps.
        listener = CategoryListenerRegistry()
        viewBinding.table.removeAllViews()

        val context = viewBinding.root.context
        // Two categories per row; an odd one out is padded with an empty cell.
        level3Categories.chunked(2).forEach { chunk ->
            val row = TableRow(context)
            // Five categories chunk into sizes 2, 2, 1, giving three rows with a spacer in the
            // last.
            row.addView(createCategoryView(context, chunk[0]))
            if (chunk.size == 2) {
                row.addView(createCategoryView(context, chunk[1]))
            } else {
                val spacer = View(viewBinding.root.context)
                // Uses the same weight as a cell, so a lone category keeps half the row width
                // instead of stretching.
                spacer.layoutParams = TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                row.addView(spacer)
            }
            viewBinding.table.addView(row)
        }
    }

    private fun createCategoryView(context: Context, category: SpendingCategory): ConstraintLayout {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding = LocalShard.inflate(inflater)
        // Only the children of the cell reflect the selection state.
        binding.root.dispatchSetSelected(category == selectedCategory)
        binding.root.setOnClickListener {
            onCategoryClick(category, it)
        }
        listener?.register(CategorySelectListener(category, binding, this))
        binding.root.layoutParams = TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)

        binding.text.text = category.name
        return binding.root
    }

    private fun onCategoryClick(category: SpendingCategory, view: View) {
        listener?.notifyCategoryChanged(category)
    }

    private class CategorySelectListener(
        val category: SpendingCategory,
        val binding: LocalShard,
        val item: CategoryGridItem
    ) : ExchangeEffect {
        override fun onCategoryChanged(selectedCategory: SpendingCategory) {
            if (selectedCategory == category) {
                binding.root.dispatchSetSelected(true)
                item.onSelected(selectedCategory)
            } else {
                binding.root.dispatchSetSelected(false)
            }
        }
    }
}
