/*
 * Shows a campaign's maxNumber, formatted through a string resource, in a subtitle row.
 */
package app.campaign.items

import android.view.View
import app.binding3.CompatLinearSubtitleBinding
import app.res2.MenuIds
import app.res2.StyleIds
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import jp.cyrinix.code.model.campaign.NewCampaign

class MaxNumberItem(private val campaign: NewCampaign) :
    BindableItem<CompatLinearSubtitleBinding>(0L) {
    override fun initializeViewBinding(view: View): CompatLinearSubtitleBinding {
        return CompatLinearSubtitleBinding.bind(view)
    }

    override fun getLayout(): Int = MenuIds.maxNumberItem

    override fun bind(viewBinding: CompatLinearSubtitleBinding, position: Int) {
        viewBinding.run {
            // maxNumber is the only argument passed, so the format string receives a single value.
            textView.text =
                String.format(root.context.getString(StyleIds.maxNumberFormat), campaign.maxNumber)
        }
    }

    override fun isSameAs(other: Item<*>): Boolean {
        // Identity rests on maxNumber alone, so two campaigns with equal maxNumber count as the
        // same row.
        return other is MaxNumberItem && campaign.maxNumber == other.campaign.maxNumber
    }
}
