/*
 * A Groupie list row that inflates the divider layout and binds no data.
 */
package app.listitem

import resources.LayoutIds
import binding.DividerItemBinding
import android.view.View
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

class DividerItem : BindableItem<DividerItemBinding>() {
    override fun getLayout(): Int = LayoutIds.dividerItem
    /**
     * The divider layout has no content to fill in, so binding does nothing.
     */
    override fun bind(viewBinding: DividerItemBinding, position: Int) {}
    override fun initializeViewBinding(view: View): DividerItemBinding = DividerItemBinding.bind(view)
    /**
     * Every DividerItem matches every other one, so diffing treats them as interchangeable.
     */
    override fun isSameAs(other: Item<*>): Boolean = other is DividerItem
}
