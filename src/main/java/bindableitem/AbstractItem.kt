package bindableitem

import android.view.View
import androidx.viewbinding.ViewBinding
import listitem.Item

/**
 * A list row keyed by [id], whose layout is [layoutResID] and whose view binding is made from
 * the row view once and bound through [bind] (the income list's rows).
 */
abstract class AbstractItem<VB : ViewBinding>(val id: Long) : Item<VB>() {

    abstract val layoutResID: Int

    abstract fun createViewBinding(v: View): VB

    abstract fun bind(viewBinding: VB, position: Int)

    override fun getLayoutId(): Int = layoutResID

    override fun isItemSame(other: Item<*>): Boolean = other is AbstractItem<*> && other.layoutResID == layoutResID && other.id == id

    override fun bindToView(view: View, position: Int) {
        @Suppress("UNCHECKED_CAST")
        val binding = view.tag as? VB ?: createViewBinding(view).also { view.tag = it }
        bind(binding, position)
    }
}
