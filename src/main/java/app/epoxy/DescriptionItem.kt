/*
 * A row that shows one description string in a linkable text view; two rows are the same item when
 * their text is equal.
 */
package app.epoxy

import android.view.View
import app.binding3.ConstraintLinkableBinding
import app.res2.MenuIds
import items.Item
import items.binding.AbstractItem

class DescriptionItem(
    private val description: String,
) : AbstractItem<ConstraintLinkableBinding>(0L) {
    override fun getLayoutRes() = MenuIds.item_description

    override fun createBinding(view: View) = ConstraintLinkableBinding.bind(view)

    override fun isItemTheSame(item: Item<*>): Boolean {
        return item is DescriptionItem &&
                description == item.description
    }

    override fun bindView(binding: ConstraintLinkableBinding, position: Int) {
        binding.linkableTextView.text = description
    }
}
