/*
 * Makes a list row from the button layout whose whole view runs the given callback when tapped.
 */
package items

import android.view.View
import app.calendar.databinding.ButtonItemBinding
import bindingitem.AbstractItem
import listitem.Item
import res.ResLayout

class ButtonItem(private val onClick: () -> Unit) :
    AbstractItem<ButtonItemBinding>() {

    override fun bind(viewBinding: ButtonItemBinding, position: Int) {
        viewBinding.root.setOnClickListener {
            onClick.invoke()
        }
    }

    override fun createViewBinding(view: View): ButtonItemBinding {
        return ButtonItemBinding.bind(view)
    }

    override fun getLayoutId(): Int = ResLayout.buttonItem

    override fun isItemSame(other: Item<*>): Boolean {
        return other is ButtonItem
    }

    /**
     * Content equality just repeats the type check, so any two button items compare equal and a
     * new callback alone does not count as changed content.
     */
    override fun isContentSame(other: Item<*>): Boolean {
        return isItemSame(other)
    }
}
