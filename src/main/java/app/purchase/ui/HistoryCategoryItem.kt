package app.purchase.ui

import android.view.View
import app.adapter.AbstractItem
import app.adapter.Item
import app.res.LayoutIds
import app.ui.binding2.SpendingCategoryChildItemBinding

/**
 * A recently chosen category in the category select's history: its name over its path, on the
 * category row's layout. The whole row is clickable.
 */
class HistoryCategoryItem(
    private val title: String,
    private val path: String,
    private val onClick: () -> Unit,
) : AbstractItem<SpendingCategoryChildItemBinding>() {
    override fun bindView(viewBinding: SpendingCategoryChildItemBinding, position: Int) {
        viewBinding.name.text = title
        viewBinding.children.visibility = View.VISIBLE
        viewBinding.children.text = path
        viewBinding.root.setOnClickListener { onClick() }
    }

    override fun getViewHolder(v: View): SpendingCategoryChildItemBinding = SpendingCategoryChildItemBinding.bind(v)

    override fun getType(): Int = LayoutIds.spendingCategoryChildItem

    override fun isSameItem(other: Item<*>): Boolean = other is HistoryCategoryItem && other.title == title && other.path == path

    override fun isSameContent(other: Item<*>): Boolean = isSameItem(other)
}
