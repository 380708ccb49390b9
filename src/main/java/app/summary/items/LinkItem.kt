package app.summary.items

import android.view.View
import app.calendar.databinding.LinkItemBinding
import app.res.ResLayout
import y6.i
import z6.a_2

class LinkItem(
    val onClick: () -> Unit
) : a_2<LinkItemBinding>() {

    override fun u(viewBinding: LinkItemBinding, position: Int) {
        viewBinding.link.setOnClickListener {
            onClick()
        }
    }

    override fun z(view: View): LinkItemBinding =
        LinkItemBinding.bind(view)

    override fun j(): Int = ResLayout.linkItem

    /**
     * LinkItem holds no data, so any two LinkItems return true from both m and q.
     */
    override fun m(other: i<*>): Boolean = other is LinkItem

    override fun q(other: i<*>): Boolean = other is LinkItem
}
