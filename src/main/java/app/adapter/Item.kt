package app.adapter

import androidx.viewbinding.ViewBinding
import recycler.AdapterItem

/**
 * A list row bound through a view binding of type [VB], told apart from other rows by its layout
 * and [identifier].
 */
abstract class Item<VB : ViewBinding>(val identifier: Long = NO_ID) : AdapterItem() {

    open fun isSameItem(other: Item<*>): Boolean = layoutRes() == other.layoutRes() && identifier == other.identifier

    open fun isSameContent(other: Item<*>): Boolean = this == other

    override fun isSameAs(other: AdapterItem): Boolean = other is Item<*> && isSameItem(other)

    override fun hasSameContentAs(other: AdapterItem): Boolean = other is Item<*> && isSameContent(other)

    companion object {
        const val NO_ID = -1L
    }
}
