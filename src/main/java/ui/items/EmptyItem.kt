package ui.items

import android.view.View
import app.res.LayoutIds
import databinding.EmptyItemBinding
import y6.i
import z6.a_2

class EmptyItem : a_2<EmptyItemBinding>() {

    override fun j(): Int = LayoutIds.empty_item

    override fun z(view: View): EmptyItemBinding =
        EmptyItemBinding.bind(view)

    /**
     * Nothing to bind.
     */
    override fun u(viewBinding: EmptyItemBinding, position: Int) {
        // 何も設定しない
    }

    /**
     * Delegates to q, so any two EmptyItems match in both checks.
     */
    override fun m(other: i<*>): Boolean = q(other)
    override fun q(other: i<*>): Boolean = other is EmptyItem
}
