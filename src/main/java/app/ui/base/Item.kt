package app.ui.base

import androidx.viewbinding.ViewBinding
import recycler.AdapterItem

/** A list row bound through a view binding of type [VB], told apart by its own rules. */
abstract class Item<VB : ViewBinding> : AdapterItem() {

    open fun isItemSame(other: Item<*>): Boolean = this == other

    open fun isContentSame(other: Item<*>): Boolean = this == other

    override fun isSameAs(other: AdapterItem): Boolean = other is Item<*> && isItemSame(other)

    override fun hasSameContentAs(other: AdapterItem): Boolean = other is Item<*> && isContentSame(other)
}
