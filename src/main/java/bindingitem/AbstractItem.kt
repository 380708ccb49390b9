package bindingitem

import android.view.View
import androidx.viewbinding.ViewBinding
import listitem.Item

/** An [Item] that makes its view binding from the row view once and binds through it. */
abstract class AbstractItem<VB : ViewBinding> : Item<VB>() {

    abstract fun bind(viewBinding: VB, position: Int)

    abstract fun createViewBinding(view: View): VB

    override fun bindToView(view: View, position: Int) {
        @Suppress("UNCHECKED_CAST")
        val binding = view.tag as? VB ?: createViewBinding(view).also { view.tag = it }
        bind(binding, position)
    }
}
