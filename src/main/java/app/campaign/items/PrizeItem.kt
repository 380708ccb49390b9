/*
 * Shows the campaign's prize as a title line, choosing the text from the prize-type checks on
 * NewCampaign.
 */
package app.campaign.items

import android.view.View
import app.binding3.TitleDividerBinding
import app.res2.MenuIds
import app.res2.StyleIds
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import jp.cyrinix.code.model.campaign.NewCampaign
import jp.cyrinix.code.model.campaign.isPrizeTypeAquos
import jp.cyrinix.code.model.campaign.isPrizeTypeDPoint
import jp.cyrinix.code.model.campaign.isPrizeTypeGift
import jp.cyrinix.code.model.campaign.isPrizeTypeTAMARU

class PrizeItem(private val campaign: NewCampaign) : BindableItem<TitleDividerBinding>(0L) {
    override fun initializeViewBinding(view: View): TitleDividerBinding {
        return TitleDividerBinding.bind(view)
    }

    override fun getLayout(): Int = MenuIds.prizeItem

    override fun bind(viewBinding: TitleDividerBinding, position: Int) {
        viewBinding.run {
            val context = root.context
            titleText.text =
                if (campaign.isPrizeTypeTAMARU() || campaign.isPrizeTypeAquos()) {
                    String.format(context.getString(StyleIds.pointPrizeFormat), campaign.prizePoint)
                } else if (campaign.isPrizeTypeDPoint()) {
                    String.format(context.getString(StyleIds.dPointPrizeFormat), campaign.prizePoint)
                } else if (campaign.isPrizeTypeGift()) {
                    campaign.giftTitle
                } else {
                    ""
                }
        }
    }

    override fun isSameAs(other: Item<*>): Boolean {
        // The whole campaign is compared with ==, unlike the sibling items, which each compare
        // only the fields they show.
        return other is PrizeItem && this.campaign == other.campaign
    }
}
