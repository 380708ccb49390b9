/*
 * Makes a list row from the link layout, bound through ActivityStartupBinding, whose whole view
 * runs the given callback when tapped.
 */
package items

import android.view.View
import app.calendar.databinding.ActivityStartupBinding
import bindingitem.AbstractItem
import listitem.Item
import res.ResLayout

class LinkItem(private val onClick: () -> Unit) :
    AbstractItem<ActivityStartupBinding>() {

    override fun bind(viewBinding: ActivityStartupBinding, position: Int) {
        viewBinding.root.setOnClickListener {
            onClick.invoke()
        }
    }

    override fun createViewBinding(view: View): ActivityStartupBinding {
        return ActivityStartupBinding.bind(view)
    }

    override fun getLayoutId(): Int = ResLayout.linkItem

    override fun isItemSame(other: Item<*>): Boolean {
        return other is LinkItem
    }

    /**
     * Content equality just repeats the type check, so any two link items compare equal and the
     * callback is not compared.
     */
    override fun isContentSame(other: Item<*>): Boolean {
        return isItemSame(other)
    }
}
