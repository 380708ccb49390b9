package app.listitem2

import android.view.View

import app.binding3.ButtonItemBinding

import app.res2.MenuIds

import y6.i

import z6.a_2

class ButtonItem(
    private val onClick: () -> Unit,
) : a_2<ButtonItemBinding>() {

    /**
     * Any two ButtonItems match in both checks below. The onClick lambda is not compared, so a new
     * callback alone is not treated as a change.
     */
    override fun j(): Int = MenuIds.item_button

    override fun z(v: View): ButtonItemBinding {
        return ButtonItemBinding.bind(v)
    }

    override fun u(binding: ButtonItemBinding, position: Int) {
        binding.root.setOnClickListener { onClick() }
    }

    override fun m(other: i<*>): Boolean {
        return other is ButtonItem
    }

    override fun q(other: i<*>): Boolean {
        return other is ButtonItem
    }
}
