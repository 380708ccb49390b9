/*
 * Maps AdapterItem's layout and diff callbacks onto overridable hooks. By default, both the
 * identity and the content comparison fall back to equals.
 */
package listitem

import androidx.viewbinding.ViewBinding
import recycler.AdapterItem

/** A list row bound through a view binding of type [VB]. */
abstract class Item<VB : ViewBinding> : AdapterItem() {

    abstract fun getLayoutId(): Int

    open fun isItemSame(other: Item<*>): Boolean = this == other

    open fun isContentSame(other: Item<*>): Boolean = this == other

    override fun layoutRes(): Int = getLayoutId()

    /**
     * An AdapterItem that is not an Item never matches.
     */
    override fun isSameAs(other: AdapterItem): Boolean = other is Item<*> && isItemSame(other)

    override fun hasSameContentAs(other: AdapterItem): Boolean = other is Item<*> && isContentSame(other)
}
