package itembinding

import android.view.View
import androidx.viewbinding.ViewBinding
import items.Item

/**
 * An [Item] that names its layout through [layoutId], makes its view binding from the row view
 * once and binds through it; rows compare through [isSameItem] and [hasSameContent].
 */
abstract class AbstractItem<VB : ViewBinding>(id: Long = 0L) : Item<VB>(id) {

    abstract val layoutId: Int

    abstract fun bindView(binding: VB, position: Int)

    abstract fun getViewBinding(view: View): VB

    open fun isSameItem(other: Item<*>): Boolean = this == other

    open fun hasSameContent(other: Item<*>): Boolean = this == other

    override fun getLayoutRes(): Int = layoutId

    override fun isItemTheSame(item: Item<*>): Boolean = isSameItem(item)

    override fun contentsTheSame(item: Item<*>): Boolean = hasSameContent(item)

    override fun bindToView(view: View, position: Int) {
        @Suppress("UNCHECKED_CAST")
        val binding = view.tag as? VB ?: getViewBinding(view).also { view.tag = it }
        bindView(binding, position)
    }
}
