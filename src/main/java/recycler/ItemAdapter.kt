package recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/** RecyclerView adapter over a list of [AdapterItem]s, each row inflated from the item's layout. */
open class ItemAdapter<T : AdapterItem> : RecyclerView.Adapter<ItemAdapter.Holder>() {

    class Holder(view: android.view.View) : RecyclerView.ViewHolder(view)

    private var items: List<T> = emptyList()

    /** Replaces the rows, notifying only what changed as the items' own comparisons see it. */
    fun setItems(newItems: List<T>) {
        val old = items
        val copy = newItems.toList()
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = copy.size
            override fun areItemsTheSame(o: Int, n: Int) = old[o].isSameAs(copy[n])
            override fun areContentsTheSame(o: Int, n: Int) = old[o].hasSameContentAs(copy[n])
        })
        items = copy
        diff.dispatchUpdatesTo(this)
    }

    /** Home's lists' name for [setItems]. */
    fun update(newItems: List<T>) = setItems(newItems)

    /** The barcode-read tutorial's name for [setItems]. */
    fun set(newItems: List<T>) = setItems(newItems)

    fun getItem(position: Int): T = items[position]

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].layoutRes()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        items[position].bindToView(holder.itemView, position)
    }

    // A groupie row hears of its view's attach and detach, as in a groupie list (the quest
    // detail's image pager follows its page there).
    @Suppress("UNCHECKED_CAST")
    override fun onViewAttachedToWindow(holder: Holder) {
        val item = items.getOrNull(holder.bindingAdapterPosition) as? com.xwray.groupie.Item<com.xwray.groupie.GroupieViewHolder> ?: return
        (holder.itemView.tag as? com.xwray.groupie.GroupieViewHolder)?.let { item.onViewAttachedToWindow(it) }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewDetachedFromWindow(holder: Holder) {
        val item = items.getOrNull(holder.bindingAdapterPosition) as? com.xwray.groupie.Item<com.xwray.groupie.GroupieViewHolder> ?: return
        (holder.itemView.tag as? com.xwray.groupie.GroupieViewHolder)?.let { item.onViewDetachedFromWindow(it) }
    }
}
