package app.viewitem

import android.view.View
import androidx.viewbinding.ViewBinding
import recycler.AdapterItem

/**
 * The row base of home's lists (app/listitem2, shown by an ItemAdapter): a row keyed by [id]
 * and its class, showing [layoutRes] through a view binding made from the row view once.
 */
abstract class AbstractItem<VB : ViewBinding>(val id: Long = 0L) : AdapterItem() {

    abstract val layoutRes: Int

    abstract fun bind(binding: VB, position: Int)

    abstract fun createBinding(view: View): VB

    open fun isSameItem(other: AbstractItem<*>): Boolean = other.javaClass == javaClass && other.id == id

    open fun isContentSame(other: AbstractItem<*>): Boolean = this == other

    override fun layoutRes(): Int = layoutRes

    override fun bindToView(view: View, position: Int) {
        @Suppress("UNCHECKED_CAST")
        val binding = view.tag as? VB ?: createBinding(view).also { view.tag = it }
        bind(binding, position)
    }

    override fun isSameAs(other: AdapterItem): Boolean = other is AbstractItem<*> && isSameItem(other)

    override fun hasSameContentAs(other: AdapterItem): Boolean = other is AbstractItem<*> && isContentSame(other)
}
