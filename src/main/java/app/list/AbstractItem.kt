package app.list

import android.view.View
import androidx.viewbinding.ViewBinding
import recycler.AdapterItem

/**
 * A list row keyed by an id: its layout, the view binding made once from a row view of it, and how
 * that binding shows the row.
 */
abstract class AbstractItem<VB : ViewBinding>(private val itemId: Long) : AdapterItem() {

    abstract val layoutId: Int

    abstract fun createViewHolder(view: View): VB

    abstract fun bindView(binding: VB, position: Int)

    override fun layoutRes(): Int = layoutId

    override fun isSameAs(other: AdapterItem): Boolean =
        other is AbstractItem<*> && other.layoutId == layoutId && other.itemId == itemId

    override fun bindToView(view: View, position: Int) {
        @Suppress("UNCHECKED_CAST")
        val binding = view.tag as? VB ?: createViewHolder(view).also { view.tag = it }
        bindView(binding, position)
    }
}
