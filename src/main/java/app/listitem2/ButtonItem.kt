/*
 * A Groupie list row that binds a button layout and calls the supplied lambda whenever its root
 * view is clicked.
 */
package app.listitem2

import android.view.View

import app.binding3.ButtonItemBinding

import app.res2.MenuIds

import com.xwray.groupie.Item

import com.xwray.groupie.viewbinding.BindableItem

class ButtonItem(
    private val onClick: () -> Unit,
) : BindableItem<ButtonItemBinding>() {

    override fun getLayout(): Int = MenuIds.item_button

    override fun initializeViewBinding(v: View): ButtonItemBinding {
        return ButtonItemBinding.bind(v)
    }

    override fun bind(binding: ButtonItemBinding, position: Int) {
        binding.root.setOnClickListener { onClick() }
    }

    /**
     * Both checks test the type only, so the diff treats any two ButtonItems as the same,
     * unchanged row.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean {
        return other is ButtonItem
    }

    override fun isSameAs(other: Item<*>): Boolean {
        return other is ButtonItem
    }
}
