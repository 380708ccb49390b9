package bindingitem

import android.view.View
import androidx.viewbinding.ViewBinding
import listitem.Item

/** An [Item] that makes its view binding from the row view once and binds through it. */
abstract class AbstractItem<VB : ViewBinding>(
    // The purchase row of the category expenses list passes its expense id.
    val id: Long = 0L
) : Item<VB>() {

    abstract fun bind(viewBinding: VB, position: Int)

    // Rows name the binding factory either createViewBinding (settings rows) or
    // initializeViewBinding (the purchase row), and give their layout either by getLayoutId or by
    // layoutResId; each row overrides one of each pair.
    open fun createViewBinding(view: View): VB = initializeViewBinding(view)

    open fun initializeViewBinding(view: View): VB = throw UnsupportedOperationException("no view binding factory")

    open val layoutResId: Int
        get() = throw UnsupportedOperationException("no layout")

    override fun getLayoutId(): Int = layoutResId

    // The purchase row compares itself through isSameItem.
    open fun isSameItem(other: Item<*>): Boolean = this == other

    override fun isItemSame(other: Item<*>): Boolean = isSameItem(other)

    override fun bindToView(view: View, position: Int) {
        @Suppress("UNCHECKED_CAST")
        val binding = view.tag as? VB ?: createViewBinding(view).also { view.tag = it }
        bind(binding, position)
    }
}
