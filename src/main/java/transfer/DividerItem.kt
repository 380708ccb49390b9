/*
 * A Groupie list row that inflates the divider layout and binds no data, so any two dividers count
 * as the same item with the same content.
 */
package transfer

import android.view.View
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import binding.DividerItemBinding as DividerBinding
import resources.LayoutIds

class DividerItem : BindableItem<DividerBinding>() {
    override fun getLayout(): Int = LayoutIds.divider

    override fun bind(viewBinding: DividerBinding, position: Int) = Unit

    override fun initializeViewBinding(view: View): DividerBinding = DividerBinding.bind(view)

    /**
     * Content equality is just type equality, so diffing reports no change between dividers.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean = isSameAs(other)

    override fun isSameAs(other: Item<*>): Boolean = other is DividerItem
}
