package app.adapter

import android.view.View
import androidx.viewbinding.ViewBinding

/** A list row whose type is its layout, bound through a view binding made from the row view. */
abstract class AbstractItem<VB : ViewBinding>(id: Long = NO_ID) : Item<VB>(id) {

    abstract fun bindView(viewBinding: VB, position: Int)

    abstract fun getViewHolder(v: View): VB

    abstract fun getType(): Int

    override fun layoutRes(): Int = getType()

    override fun bindToView(view: View, position: Int) {
        @Suppress("UNCHECKED_CAST")
        val binding = view.tag as? VB ?: getViewHolder(view).also { view.tag = it }
        bindView(binding, position)
    }
}
