/*
 * Shows a fixed title string in a single text row.
 */
package app.campaign.items

import android.view.View
import app.binding3.FrameTextBinding
import app.res2.MenuIds
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

class TitleItem(private val title: String) : BindableItem<FrameTextBinding>(0L) {
    override fun initializeViewBinding(view: View): FrameTextBinding {
        return FrameTextBinding.bind(view)
    }

    override fun getLayout(): Int = MenuIds.titleItem

    override fun bind(viewBinding: FrameTextBinding, position: Int) {
        // The text is set on every bind, so a recycled view never keeps an older title.
        viewBinding.textView.text = title
    }

    override fun isSameAs(other: Item<*>): Boolean {
        // Rows with equal title text count as the same row.
        return other is TitleItem && this.title == other.title
    }
}
