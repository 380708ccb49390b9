/*
 * A list row with no data: it inflates the empty layout and binds nothing.
 */
package app.ui.item

import android.view.View
import app.calendar.databinding.EmptyItemBinding
import app.res.R
import app.ui.base.AbstractItem
import app.ui.base.Item

class EmptyItem : AbstractItem<EmptyItemBinding>() {
    override fun getLayoutRes(): Int = R.layout.empty

    override fun createViewBinding(view: View): EmptyItemBinding {
        return EmptyItemBinding.bind(view)
    }

    override fun bindView(viewBinding: EmptyItemBinding, position: Int) = Unit

    override fun isItemSame(other: Item<*>) = other is EmptyItem
    /**
     * With no fields to compare, content equality reduces to both being EmptyItems.
     */
    override fun isContentSame(other: Item<*>) = isItemSame(other)
}
