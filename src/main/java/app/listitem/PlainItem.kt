package app.listitem

import resources.LayoutIds
import binding.PlainItemBinding
import android.view.View
import y6.i
import z6.a_2

class PlainItem : a_2<PlainItemBinding>() {
    override fun j(): Int = LayoutIds.plainItem

    /**
     * Nothing to bind; the item holds no data.
     */
    override fun u(viewBinding: PlainItemBinding, position: Int) {}

    override fun z(view: View): PlainItemBinding = PlainItemBinding.bind(view)

    /**
     * True for any other PlainItem, since there are no fields to compare.
     */
    override fun q(other: i<*>): Boolean = other is PlainItem
}
