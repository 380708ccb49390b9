/*
 * Shows a caption row with a title from a string resource and a body text. The row is clickable
 * only when a callback is given. The expanded flag decides which of the two dividers is drawn.
 */
package app.profile.item

import android.view.View
import androidx.annotation.StringRes
import app.adapter.AbstractItem
import app.adapter.Item
import app.binding.DividedCaptionBinding
import app.res.LayoutIds

class DescriptionItem(
    id: Int,
    @StringRes private val textRes: Int,
    private val bodyText: String,
    private val expanded: Boolean = false,
    private val onClick: (() -> Unit)?
) : AbstractItem<DividedCaptionBinding>(id.toLong()) {

    override fun getLayoutId(): Int = LayoutIds.dividedCaption

    override fun createBinding(view: View): DividedCaptionBinding {
        return DividedCaptionBinding.bind(view)
    }

    override fun bind(binding: DividedCaptionBinding, position: Int) {
        binding.action.text = binding.root.resources.getString(textRes)
        binding.caption.text = bodyText
        // A null onClick also clears clickability, so a view bound earlier with a listener stops
        // reacting as clickable.
        if (onClick != null) {
            binding.root.isClickable = true
            binding.root.setOnClickListener { onClick.invoke() }
        } else {
            binding.root.isClickable = false
        }
        // The dividers are mutually exclusive: expanded shows only the top one, and collapsed
        // shows only the bottom one.
        binding.bottomDivider.visibility = if (expanded) View.GONE else View.VISIBLE
        binding.topDivider.visibility = if (!expanded) View.GONE else View.VISIBLE
    }

    /**
     * The click callback is not compared; only the title resource, body text and expanded flag
     * decide equality.
     */
    override fun isSameContent(other: Item<*>): Boolean {
        return other is DescriptionItem
                && other.textRes == textRes
                && other.bodyText == bodyText
                && other.expanded == expanded
    }
}
