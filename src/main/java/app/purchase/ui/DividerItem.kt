/*
 * Divider row with no data: bindView does nothing because the layout alone draws it. Identity and
 * content are both a type check, so the diff treats every DividerItem as equal to any other.
 */
package app.purchase.ui

import android.view.View
import app.adapter.AbstractItem
import app.adapter.Item
import app.calendar.databinding.DividerItemBinding
import app.res.ResLayout

class DividerItem
    : AbstractItem<DividerItemBinding>()
{
    override fun bindView(viewBinding: DividerItemBinding, position: Int) {
    }

    override fun getViewHolder(v: View): DividerItemBinding {
        return DividerItemBinding.bind(v)
    }

    override fun getType(): Int {
        return ResLayout.dividerItem
    }

    override fun isSameItem(other: Item<*>): Boolean {
        return isSameContent(other)
    }

    override fun isSameContent(other: Item<*>): Boolean {
        return other is DividerItem
    }
}
