/*
 * Shows a campaign's entry limit as one line of text, either a formatted count or a no-limit
 * message.
 */
package app.campaign.items

import android.view.View
import app.binding3.TextDividerBinding
import app.res2.MenuIds
import app.res2.StyleIds
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import jp.cyrinix.code.model.campaign.NewCampaign

class EntryLimitItem(private val campaign: NewCampaign) : BindableItem<TextDividerBinding>(0L) {
    override fun initializeViewBinding(view: View): TextDividerBinding {
        return TextDividerBinding.bind(view)
    }

    override fun getLayout(): Int = MenuIds.entryLimitItem

    override fun bind(viewBinding: TextDividerBinding, position: Int) {
        viewBinding.run {
            val context = root.context
            // Any value of zero or below counts as no limit: 5 is formatted into entryLimitFormat,
            // while 0 falls through to entryNoLimit.
            titleText.text = if (campaign.entryLimitNumber > 0) {
                String.format(context.getString(StyleIds.entryLimitFormat), campaign.entryLimitNumber)
            } else {
                context.getString(StyleIds.entryNoLimit)
            }
        }
    }

    override fun isSameAs(other: Item<*>): Boolean {
        // Only the limit is compared, so changes to other campaign fields keep the same row.
        return other is EntryLimitItem && campaign.entryLimitNumber == other.campaign.entryLimitNumber
    }
}
