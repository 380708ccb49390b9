package recycler

import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/**
 * An [AdapterItem] row in a groupie list, where the purchase registration screen puts its
 * spacer, price and category rows beside groupie items.
 */
class AdapterItemGroup(val item: AdapterItem) : Item<GroupieViewHolder>() {
    override fun getLayout(): Int = item.layoutRes()

    override fun bind(viewHolder: GroupieViewHolder, position: Int) = item.bindToView(viewHolder.itemView, position)

    override fun isSameAs(other: Item<*>): Boolean = other is AdapterItemGroup && item.isSameAs(other.item)

    override fun hasSameContentAs(other: Item<*>): Boolean =
        other is AdapterItemGroup && item.hasSameContentAs(other.item)
}
