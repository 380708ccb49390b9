/*
 * A Groupie list row that shows a button and runs the onClick callback when the button is tapped.
 */
package app.listitem

import resources.LayoutIds
import binding.ButtonItemBinding
import android.view.View
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

class ButtonItem(val onClick: () -> Unit) : BindableItem<ButtonItemBinding>() {
    override fun getLayout(): Int = LayoutIds.buttonItem

    /**
     * The listener is set again on every bind, so it replaces the earlier listener when a view is
     * recycled.
     */
    override fun bind(viewBinding: ButtonItemBinding, position: Int) = viewBinding.button.setOnClickListener { onClick() }

    override fun initializeViewBinding(view: View): ButtonItemBinding = ButtonItemBinding.bind(view)

    /**
     * Any two ButtonItems count as the same item, whatever their callbacks are.
     */
    override fun isSameAs(other: Item<*>): Boolean = other is ButtonItem
}
