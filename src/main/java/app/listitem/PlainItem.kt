/*
 * A Groupie list row that shows the plain layout as it is, with no data bound.
 */
package app.listitem

import resources.LayoutIds
import binding.PlainItemBinding
import android.view.View
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

class PlainItem : BindableItem<PlainItemBinding>() {
    override fun getLayout(): Int = LayoutIds.plainItem

    /**
     * This is left empty because the row has no per-position content.
     */
    override fun bind(viewBinding: PlainItemBinding, position: Int) {}

    override fun initializeViewBinding(view: View): PlainItemBinding = PlainItemBinding.bind(view)

    /**
     * The match is by type only, so any PlainItem is the same as any other.
     */
    override fun isSameAs(other: Item<*>): Boolean = other is PlainItem
}
