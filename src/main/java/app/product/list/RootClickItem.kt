/*
 * Describes a list row whose whole root view calls onClick when tapped, rather than a child
 * button.
 */
package app.product.list

import app.res.LayoutIds
import app.ui.binding2.ItemRootBinding
import android.view.View
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

class RootClickItem(private val onClick: () -> Unit) : BindableItem<ItemRootBinding>() {
    override fun getLayout(): Int {
        return LayoutIds.item_root
    }

    public override fun initializeViewBinding(view: View): ItemRootBinding {
        // ViewBinding that belongs to this item
        return ItemRootBinding.bind(view)
    }

    override fun bind(viewBinding: ItemRootBinding, position: Int) {
        viewBinding.root.setOnClickListener { onClick() }
    }

    /**
     * Any two RootClickItems count as the same row with the same content, so a new onClick alone
     * does not mark the row as changed for a differ.
     */
    override fun isSameAs(other: Item<*>): Boolean {
        return other is RootClickItem
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        return other is RootClickItem
    }
}
