/*
 * A list row that shows a text notice. The alert flag chooses both the label color and the icon,
 * and the highlighted flag chooses the row background. bindView sets all three from the item's
 * fields on every bind. hasSameContent compares exactly those fields, so a change in any one of
 * them marks the row as changed.
 */
package app.quest.detail

import android.view.View
import androidx.core.content.ContextCompat
import databinding.NoticeItemBinding
import itembinding.AbstractItem
import items.Item
import app.res2.LayoutIds
import app.res2.MenuIds
import app.res2.StringIds

class NoticeItem(
    val highlighted: Boolean,
    val text: String,
    val alert: Boolean,
) : AbstractItem<NoticeItemBinding>(0L) {
    override val layoutId: Int
        get() = MenuIds.noticeItem

    override fun bindView(
        binding: NoticeItemBinding,
        position: Int
    ) {
        val context = binding.root.context

        binding.label.text = text
        // An alert uses the textDone color and a non-alert notice uses textPending. The icon and
        // background below follow the same pattern, and since every branch sets a value, nothing
        // from an earlier bind is kept.
        if (alert) {
            binding.label.setTextColor(ContextCompat.getColor(context, StringIds.textDone))
        } else {
            binding.label.setTextColor(ContextCompat.getColor(context, StringIds.textPending))
        }

        if (alert) {
            binding.icon.setImageResource(LayoutIds.indicatorDone)
        } else {
            binding.icon.setImageResource(LayoutIds.indicatorPending)
        }

        if (highlighted) {
            binding.root.setBackgroundColor(ContextCompat.getColor(context, StringIds.backgroundHighlighted))
        } else {
            binding.root.setBackgroundColor(ContextCompat.getColor(context, StringIds.backgroundDefault))
        }
    }

    override fun getViewBinding(view: View): NoticeItemBinding {
        return NoticeItemBinding.bind(view)
    }

    // Same content when every displayed field matches.
    override fun hasSameContent(other: Item<*>): Boolean {
        if (other is NoticeItem) {
            return (
                this.highlighted == other.highlighted &&
                this.text == other.text &&
                this.alert == other.alert
            )
        }
        return false
    }
}
