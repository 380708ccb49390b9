/*
 * Describes a list row that holds a single button; each click on the button calls the supplied
 * onClick lambda.
 */
package app.product.list

import app.res.LayoutIds
import app.ui.binding2.ItemActionBinding
import android.view.View
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

class ActionItem(private val onClick: () -> Unit) : BindableItem<ItemActionBinding>() {
    override fun getLayout(): Int {
        return LayoutIds.item_action
    }

    public override fun initializeViewBinding(view: View): ItemActionBinding {
        // ViewBinding that belongs to this item
        return ItemActionBinding.bind(view)
    }

    override fun bind(viewBinding: ItemActionBinding, position: Int) {
        viewBinding.button.setOnClickListener { onClick() }
    }

    /**
     * Any two ActionItems count as the same row with the same content, so a differ treats a new
     * item as unchanged even when its onClick differs.
     */
    override fun isSameAs(other: Item<*>): Boolean {
        return other is ActionItem
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        return other is ActionItem
    }
}
