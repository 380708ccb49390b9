/*
 * Provides a row that only inflates plainItem and binds nothing, so its look comes entirely from
 * the layout.
 */
package app.campaign.items

import android.view.View
import app.binding3.DividerBinding
import app.res2.MenuIds
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

class PlainGroupieItem : BindableItem<DividerBinding>(0L) {
    override fun initializeViewBinding(view: View): DividerBinding {
        return DividerBinding.bind(view)
    }

    override fun getLayout(): Int = MenuIds.plainItem

    override fun bind(viewBinding: DividerBinding, position: Int) {}

    override fun isSameAs(other: Item<*>): Boolean {
        // Any two instances count as the same row.
        return other is PlainGroupieItem
    }
}
