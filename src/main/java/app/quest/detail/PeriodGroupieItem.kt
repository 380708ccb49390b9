/*
 * Shows one line of text for a quest's period: a fixed on-going string when open is true,
 * otherwise the open and expiry dates formatted into a pattern.
 */
package app.quest.detail

import android.view.View
import app.binding3.GuidelineTextBinding
import app.res2.R
import jp.cyrinix.code.model.YMD
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

/**
 * Passes the fixed id 0L to BindableItem, the same id every instance of this class carries.
 */
class PeriodGroupieItem(
    val open: Boolean,
    val openAt: YMD,
    val expireAt: YMD,
) : BindableItem<GuidelineTextBinding>(0L) {
    override fun getLayout(): Int = R.layout.guideline_text

    override fun bind(viewBinding: GuidelineTextBinding, position: Int) {
        val context = viewBinding.root.context
        val text =
            if (open) {
                context.getString(R.string.quest_term_now_on_going)
            } else {
                // The pattern receives six arguments in this order: the year, month and day of
                // openAt, then the year, month and day of expireAt.
                String.format(
                    context.getString(R.string.quest_term_pattern),
                    openAt.year, openAt.month, openAt.day,
                    expireAt.year, expireAt.month, expireAt.day
                )
            }
        viewBinding.guideline1.text = text
    }

    override fun initializeViewBinding(itemView: View): GuidelineTextBinding {
        return GuidelineTextBinding.bind(itemView)
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        return other is PeriodGroupieItem
                && this.openAt == other.openAt
                && this.expireAt == other.expireAt
                && this.open && other.open
    }
}

// The binding names the period's text view primaryText.
private val GuidelineTextBinding.guideline1 get() = primaryText
