/*
 * A Groupie list row with no data: it inflates the empty-item layout and binds nothing.
 */
package renleza

import android.view.View
import bindings.EmptyItemBinding
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import layouts.ViewTypes

class EmptyItem : BindableItem<EmptyItemBinding>() {

    override fun getLayout(): Int = ViewTypes.EMPTY_ITEM

    /**
     * Any two EmptyItem instances count as the same row with the same content, so diffing never
     * redraws one as a change.
     */
    override fun isSameAs(other: Item<*>): Boolean {
        return other is EmptyItem
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        return isSameAs(other)
    }

    override fun bind(viewBinding: EmptyItemBinding, position: Int) {

    }

    override fun initializeViewBinding(view: View): EmptyItemBinding {
        return EmptyItemBinding.bind(view)
    }
}
