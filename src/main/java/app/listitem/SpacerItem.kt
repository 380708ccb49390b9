package app.listitem

import resources.LayoutIds
import binding.SpacerItemBinding
import android.view.View
import y6.i
import z6.a_2

class SpacerItem : a_2<SpacerItemBinding>() {
    override fun j(): Int = LayoutIds.spacerItem

    /**
     * Nothing to bind; the item holds no data.
     */
    override fun u(viewBinding: SpacerItemBinding, position: Int) {}

    override fun z(view: View): SpacerItemBinding = SpacerItemBinding.bind(view)

    /**
     * True for any other SpacerItem, since there are no fields to compare.
     */
    override fun q(other: i<*>): Boolean = other is SpacerItem
}
