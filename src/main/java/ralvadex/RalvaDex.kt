/*
 * Shows one list row with an unread badge, a title and a publish date, and reports taps through a
 * callback. The title text goes into the subtitle view and the formatted date into the title view.
 * Content equality compares the shown fields and the position, so the list can tell which rows
 * need rebinding.
 */
package ralvadex

import android.graphics.Typeface
import android.view.View
import androidx.core.view.isVisible
import app.binding.IconTitleBinding
import jp.cyrinix.code.model.YMD
import jp.cyrinix.code.model.now
import resources.R
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

class RalvaDex(
    identifier: Long,
    val position: Int,
    val title: String,
    val read: Boolean,
    val publishedAt: YMD,
    val onClick: () -> Unit,
) : BindableItem<IconTitleBinding>(identifier) {
    override fun getLayout(): Int {
        return R.layout.icon_title
    }

    override fun bind(
        viewBinding: IconTitleBinding,
        position: Int
    ) {
        viewBinding.badge.isVisible = !read
        // Both branches set the typeface, so a recycled view that was bold does not stay bold once
        // it shows a read item.
        if (read) viewBinding.subtitle.setTypeface(null, Typeface.NORMAL)
        else viewBinding.subtitle.setTypeface(null, Typeface.BOLD)
        viewBinding.subtitle.text = title
        // The year is dropped only when publishedAt is in the current year; a date from any other
        // year keeps it.
        viewBinding.title.text =
            if (now().year == publishedAt.year) {
                viewBinding.root.context.getString(R.string.date_format_month_day).format(
                    publishedAt.month, publishedAt.day
                )
            } else {
                viewBinding.root.context.getString(R.string.date_format_year_month_day).format(
                    publishedAt.year, publishedAt.month, publishedAt.day
                )
            }
        viewBinding.root.setOnClickListener {
            onClick.invoke()
        }
    }

    override fun initializeViewBinding(view: View): IconTitleBinding {
        return IconTitleBinding.bind(view)
    }

    /**
     * A change in position alone is enough to make two rows differ in content.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean {
        return other is RalvaDex
                && this.position == other.position
                && this.title == other.title
                && this.read == other.read
                && this.publishedAt == other.publishedAt
                // the handler is compared with itself, so it never makes items differ
                && this.onClick == onClick
    }
}
