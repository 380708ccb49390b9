package app.adapter

import android.view.View
import androidx.viewbinding.ViewBinding
import jp.cyrinix.code.R

/**
 * A list row whose type is its layout, bound through a view binding made from the row view. The
 * purchase rows name its members bindView, getViewHolder and getType, the profile rows
 * (app.profile.item) bind, createBinding and getLayoutId; each row overrides one of each pair.
 */
abstract class AbstractItem<VB : ViewBinding>(id: Long = NO_ID) : Item<VB>(id) {

    open fun bindView(viewBinding: VB, position: Int) = bind(viewBinding, position)

    open fun bind(binding: VB, position: Int): Unit = throw UnsupportedOperationException("no bind")

    open fun getViewHolder(v: View): VB = createBinding(v)

    open fun createBinding(view: View): VB = throw UnsupportedOperationException("no view binding factory")

    open fun getType(): Int = getLayoutId()

    open fun getLayoutId(): Int = throw UnsupportedOperationException("no layout")

    /** Called before the row's view shows another row. */
    open fun unbind(holder: ItemViewHolder<VB>) {}

    override fun layoutRes(): Int = getType()

    override fun bindToView(view: View, position: Int) {
        @Suppress("UNCHECKED_CAST")
        val previous = view.getTag(R.id.row_item) as? AbstractItem<VB>
        @Suppress("UNCHECKED_CAST")
        val binding = view.tag as? VB ?: getViewHolder(view).also { view.tag = it }
        previous?.unbind(ItemViewHolder(binding))
        view.setTag(R.id.row_item, this)
        bindView(binding, position)
    }
}
