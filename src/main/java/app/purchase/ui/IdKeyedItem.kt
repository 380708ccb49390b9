/*
 * Row with an empty bind that carries only an id. Both diff checks require another IdKeyedItem
 * with the same id, so the id alone decides whether two rows match as the same item and as the
 * same content.
 */
package app.purchase.ui

import android.view.View
import app.adapter.AbstractItem
import app.adapter.Item
import app.res.LayoutIds
import app.ui.binding2.IdKeyedItemBinding

class IdKeyedItem(
    private val id: Int
)
    : AbstractItem<IdKeyedItemBinding>()
{
    override fun bindView(viewBinding: IdKeyedItemBinding, position: Int)
    {
    }

    override fun getViewHolder(v: View): IdKeyedItemBinding
    {
        return IdKeyedItemBinding.bind(v)
    }

    override fun getType(): Int
    {
        return LayoutIds.idKeyedItem
    }

    override fun isSameItem(other: Item<*>): Boolean
    {
        return other is IdKeyedItem && other.id == id
    }

    override fun isSameContent(other: Item<*>): Boolean
    {
        return other is IdKeyedItem && other.id == id
    }
}
