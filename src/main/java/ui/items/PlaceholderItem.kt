/*
 * A blank row with no data or callbacks; bind sets nothing, and any two PlaceholderItems count as
 * the same item with the same content.
 */
package ui.items

import android.view.View
import app.res.LayoutIds
import databinding.PlaceholderBinding
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

class PlaceholderItem : BindableItem<PlaceholderBinding>() {

    override fun getLayout(): Int = LayoutIds.placeholder

    override fun initializeViewBinding(view: View): PlaceholderBinding =
        PlaceholderBinding.bind(view)

    /**
     * The inflated layout is shown unchanged.
     */
    override fun bind(viewBinding: PlaceholderBinding, position: Int) {
        // 何も設定しない
    }

    override fun hasSameContentAs(other: Item<*>): Boolean = other is PlaceholderItem
    override fun isSameAs(other: Item<*>): Boolean = other is PlaceholderItem
}
