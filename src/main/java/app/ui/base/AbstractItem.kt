package app.ui.base

import android.view.View
import androidx.viewbinding.ViewBinding

/** An [Item] showing [getLayoutRes], with its view binding made from the row view once. */
abstract class AbstractItem<VB : ViewBinding> : Item<VB>() {

    abstract fun getLayoutRes(): Int

    abstract fun createViewBinding(view: View): VB

    abstract fun bindView(viewBinding: VB, position: Int)

    override fun layoutRes(): Int = getLayoutRes()

    override fun bindToView(view: View, position: Int) {
        @Suppress("UNCHECKED_CAST")
        val binding = view.tag as? VB ?: createViewBinding(view).also { view.tag = it }
        bindView(binding, position)
    }
}
