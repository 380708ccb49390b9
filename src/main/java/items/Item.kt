package items

import androidx.viewbinding.ViewBinding
import recycler.AdapterItem

/** A list row bound through a view binding of type [VB]; [id] is the row's stable id. */
abstract class Item<VB : ViewBinding>(val id: Long = 0L) : AdapterItem() {

    abstract fun getLayoutRes(): Int

    open fun isItemTheSame(item: Item<*>): Boolean = this == item

    open fun contentsTheSame(item: Item<*>): Boolean = this == item

    override fun layoutRes(): Int = getLayoutRes()

    override fun isSameAs(other: AdapterItem): Boolean = other is Item<*> && isItemTheSame(other)

    override fun hasSameContentAs(other: AdapterItem): Boolean = other is Item<*> && contentsTheSame(other)
}
