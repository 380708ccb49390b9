/*
 * Shows one count in a list row by passing it to a format string for the first text, and redraws
 * the row only when the count differs.
 */
package ui.items

import android.view.View
import app.res.LayoutIds
import app.res.StringIds
import app.ui.binding2.TwoTextBinding
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

class CountItem(
    val count: Int,
) : BindableItem<TwoTextBinding>() {
    override fun getLayout() = LayoutIds.item_count
    override fun initializeViewBinding(view: View): TwoTextBinding = TwoTextBinding.bind(view)
    override fun hasSameContentAs(other: Item<*>): Boolean =
        other is CountItem && other.count == count

    /**
     * Every CountItem matches every other one, so diffing tells them apart only by the count check
     * above.
     */
    override fun isSameAs(other: Item<*>): Boolean = other is CountItem

    override fun bind(viewBinding: TwoTextBinding, position: Int) {
        val context = viewBinding.root.context
        viewBinding.firstText.text = context.getString(StringIds.count_format, count)
    }
}
