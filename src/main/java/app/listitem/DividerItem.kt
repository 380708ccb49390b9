package app.listitem

import resources.LayoutIds
import binding.DividerItemBinding
import android.view.View
import y6.i
import z6.a_2

class DividerItem : a_2<DividerItemBinding>() {
    override fun j(): Int = LayoutIds.dividerItem
    /**
     * Nothing to bind; the item holds no data.
     */
    override fun u(viewBinding: DividerItemBinding, position: Int) {}
    override fun z(view: View): DividerItemBinding = DividerItemBinding.bind(view)
    /**
     * True for any other DividerItem, since there are no fields to compare.
     */
    override fun q(other: i<*>): Boolean = other is DividerItem
}
