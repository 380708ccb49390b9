package app.adapter

import androidx.viewbinding.ViewBinding
import recycler.AdapterItem

/**
 * A list row bound through a view binding of type [VB], told apart from other rows by its layout
 * and [identifier].
 */
abstract class Item<VB : ViewBinding>(val identifier: Long = NO_ID) : AdapterItem() {

    open fun isSameType(other: Item<*>): Boolean = layoutRes() == other.layoutRes()

    open fun isSameItem(other: Item<*>): Boolean = isSameType(other) && identifier == other.identifier

    open fun isSameContent(other: Item<*>): Boolean = this == other

    override fun isSameAs(other: AdapterItem): Boolean = other is Item<*> && isSameItem(other)

    override fun hasSameContentAs(other: AdapterItem): Boolean = other is Item<*> && isSameContent(other)

    companion object {
        const val NO_ID = -1L
    }
}
