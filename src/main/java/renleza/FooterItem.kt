/*
 * A Groupie footer row with no data: it inflates the footer layout and binds nothing.
 */
package renleza

import android.view.View
import bindings.FooterItemBinding
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import layouts.ViewTypes

class FooterItem : BindableItem<FooterItemBinding>() {

    override fun getLayout(): Int = ViewTypes.FOOTER_ITEM

    /**
     * Any two FooterItem instances count as the same row with the same content, so swapping one
     * for another causes no redraw.
     */
    override fun isSameAs(other: Item<*>): Boolean {
        return other is FooterItem
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        return isSameAs(other)
    }

    override fun bind(viewHolder: FooterItemBinding, position: Int) {

    }

    override fun initializeViewBinding(view: View): FooterItemBinding {
        return FooterItemBinding.bind(view)
    }
}
