/*
 * A list row with a clickable frame that calls the supplied callback; any two of these rows count
 * as the same item.
 */
package app.epoxy

import android.view.View
import app.binding3.CompatLinearFrameBinding
import app.res2.MenuIds
import items.Item
import items.binding.AbstractItem

class ActionButtonItem(
    private val onClick: () -> Unit,
) : AbstractItem<CompatLinearFrameBinding>(0L) {
    override fun getLayoutRes() = MenuIds.item_action_button

    override fun createBinding(view: View) = CompatLinearFrameBinding.bind(view)

    /**
     * Identity ignores the callback, so a new lambda never makes this a different item.
     */
    override fun isItemTheSame(item: Item<*>): Boolean = item is ActionButtonItem

    override fun bindView(binding: CompatLinearFrameBinding, position: Int) {
        binding.frameLayout.setOnClickListener {
            onClick()
        }
    }
}
