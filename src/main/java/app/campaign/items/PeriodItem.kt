/*
 * Shows a campaign's running period as start and end month and day, converting both timestamps
 * with fromDate before formatting.
 */
package app.campaign.items

import android.view.View
import app.binding3.CompatLinearCaptionBinding
import app.res2.MenuIds
import app.res2.StyleIds
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import jp.cyrinix.code.model.campaign.NewCampaign
import jp.cyrinix.code.model.fromDate

class PeriodItem(private val campaign: NewCampaign) : BindableItem<CompatLinearCaptionBinding>(0L) {
    override fun initializeViewBinding(view: View): CompatLinearCaptionBinding {
        return CompatLinearCaptionBinding.bind(view)
    }

    override fun getLayout(): Int = MenuIds.periodItem

    override fun bind(viewBinding: CompatLinearCaptionBinding, position: Int) {
        val start = fromDate(campaign.start)
        val end = fromDate(campaign.end)
        viewBinding.run {
            // Arguments go in the order start month, start day, end month, end day; no year is
            // passed, so the text carries no year.
            textView.text =
                String.format(
                    root.context.getString(StyleIds.periodFormat),
                    start.month,
                    start.day,
                    end.month,
                    end.day
                )
        }
    }

    override fun isSameAs(other: Item<*>): Boolean {
        // Both ends are compared, so a change to either bound makes a new row.
        return other is PeriodItem && campaign.start == other.campaign.start && campaign.end == other.campaign.end
    }
}
