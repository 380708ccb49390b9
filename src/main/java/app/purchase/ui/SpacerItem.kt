/*
 * Spacer row that draws only its layout and binds no data. It passes 0L to the AbstractItem
 * constructor and delegates isSameItem to isSameContent, which it inherits from AbstractItem
 * without overriding.
 */
package app.purchase.ui

import android.view.View
import app.adapter.AbstractItem
import app.adapter.Item
import app.res.LayoutIds
import app.ui.binding2.SpacerItemBinding

class SpacerItem
    : AbstractItem<SpacerItemBinding>(0L)
{
    override fun bindView(viewBinding: SpacerItemBinding, position: Int)
    {
    }

    override fun getViewHolder(v: View): SpacerItemBinding
    {
        return SpacerItemBinding.bind(v)
    }

    override fun getType(): Int
    {
        return LayoutIds.spacerItem
    }

    override fun isSameItem(other: Item<*>): Boolean
    {
        return isSameContent(other)
    }
}
