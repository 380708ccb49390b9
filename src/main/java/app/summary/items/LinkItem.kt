/*
 * A row that holds only a click action. Tapping the link view calls onClick, and the row carries
 * no data to compare.
 */
package app.summary.items

import android.view.View
import app.calendar.databinding.LinkItemBinding
import app.res.ResLayout
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

class LinkItem(
    val onClick: () -> Unit
) : BindableItem<LinkItemBinding>() {

    /**
     * The listener is set again on each bind, replacing the one from whichever item this recycled
     * view showed before.
     */
    override fun bind(viewBinding: LinkItemBinding, position: Int) {
        viewBinding.link.setOnClickListener {
            onClick()
        }
    }

    override fun initializeViewBinding(view: View): LinkItemBinding =
        LinkItemBinding.bind(view)

    override fun getLayout(): Int = ResLayout.linkItem

    /**
     * LinkItem holds no data, so any two LinkItems return true from both hasSameContentAs and isSameAs.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean = other is LinkItem

    override fun isSameAs(other: Item<*>): Boolean = other is LinkItem
}
