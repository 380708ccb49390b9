/*
 * A fixed spacer row with nothing to bind; any two spacers count as the same item.
 */
package app.epoxy

import android.view.View
import app.binding3.SpacerBinding
import app.res2.MenuIds
import items.Item
import items.binding.AbstractItem

class SpacerItem : AbstractItem<SpacerBinding>(1L) {
    override fun getLayoutRes() = MenuIds.item_spacer

    override fun createBinding(view: View) = SpacerBinding.bind(view)

    override fun isItemTheSame(item: Item<*>): Boolean {
        return item is SpacerItem
    }

    /**
     * The layout alone gives the spacing, so binding sets nothing.
     */
    override fun bindView(binding: SpacerBinding, position: Int) {
    }
}
