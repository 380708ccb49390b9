package app.listitem

import resources.LayoutIds
import binding.ButtonItemBinding
import android.view.View
import y6.i
import z6.a_2

class ButtonItem(val onClick: () -> Unit) : a_2<ButtonItemBinding>() {
    override fun j(): Int = LayoutIds.buttonItem

    /**
     * Set on every bind, replacing any listener left from an earlier bind.
     */
    override fun u(viewBinding: ButtonItemBinding, position: Int) = viewBinding.button.setOnClickListener { onClick() }

    override fun z(view: View): ButtonItemBinding = ButtonItemBinding.bind(view)

    /**
     * True for any ButtonItem, whatever its onClick.
     */
    override fun q(other: i<*>): Boolean = other is ButtonItem
}
