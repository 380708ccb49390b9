/*
 * A row with no data or behaviour: bind leaves the view untouched, and all EmptyItems compare as
 * identical.
 */
package ui.items

import android.view.View
import app.res.LayoutIds
import databinding.EmptyItemBinding
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

class EmptyItem : BindableItem<EmptyItemBinding>() {

    override fun getLayout(): Int = LayoutIds.empty_item

    override fun initializeViewBinding(view: View): EmptyItemBinding =
        EmptyItemBinding.bind(view)

    /**
     * Nothing is bound, so the layout shows exactly as inflated.
     */
    override fun bind(viewBinding: EmptyItemBinding, position: Int) {
        // 何も設定しない
    }

    /**
     * Delegates to isSameAs, so any two EmptyItems match in both checks.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean = isSameAs(other)
    override fun isSameAs(other: Item<*>): Boolean = other is EmptyItem
}
