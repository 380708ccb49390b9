package items.binding

import android.view.View
import androidx.viewbinding.ViewBinding
import items.Item

/** An [Item] that makes its view binding from the row view once and binds through it. */
abstract class AbstractItem<VB : ViewBinding>(id: Long = 0L) : Item<VB>(id) {

    abstract fun bindView(binding: VB, position: Int)

    abstract fun createBinding(view: View): VB

    override fun bindToView(view: View, position: Int) {
        @Suppress("UNCHECKED_CAST")
        val binding = view.tag as? VB ?: createBinding(view).also { view.tag = it }
        bindView(binding, position)
    }
}
