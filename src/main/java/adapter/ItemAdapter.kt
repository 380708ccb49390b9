package adapter

import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/**
 * Adapter over one flat list of items; setItems replaces the list, diffing by the items' own
 * isSameAs/hasSameContentAs.
 */
class ItemAdapter<T : Item<*>> : GroupAdapter<GroupieViewHolder>() {
    fun setItems(items: List<T>) = update(items)

    // The bonus egg's prize list
    fun set(items: List<T>) = setItems(items)

    // The barcode read's rows
    fun submitList(items: List<T>) = setItems(items)
}
