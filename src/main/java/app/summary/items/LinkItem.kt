package app.summary.items

import android.view.View
import app.calendar.databinding.LinkItemBinding
import app.res.ResLayout
import com.xwray.groupie.Item as i
import com.xwray.groupie.viewbinding.BindableItem as a_2

class LinkItem(
    val onClick: () -> Unit
) : a_2<LinkItemBinding>() {

    override fun bind(viewBinding: LinkItemBinding, position: Int) {
        viewBinding.link.setOnClickListener {
            onClick()
        }
    }

    override fun initializeViewBinding(view: View): LinkItemBinding =
        LinkItemBinding.bind(view)

    override fun getLayout(): Int = ResLayout.linkItem

    /**
     * LinkItem holds no data, so any two LinkItems return true from both m and q.
     */
    override fun hasSameContentAs(other: i<*>): Boolean = other is LinkItem

    override fun isSameAs(other: i<*>): Boolean = other is LinkItem
}
