/*
 * Shows a moment derived from the campaign's readEnableAt in the long Japanese date form from
 * DateUtil.
 */
package app.campaign.items

import android.view.View
import analytics.DateUtil
import app.binding3.CompatLinearTextBinding
import app.res2.MenuIds
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import jp.cyrinix.code.model.campaign.NewCampaign
import java.util.Date

class ReadEnableTimeItem(private val campaign: NewCampaign) : BindableItem<CompatLinearTextBinding>(0L) {
    override fun initializeViewBinding(view: View): CompatLinearTextBinding {
        return CompatLinearTextBinding.bind(view)
    }

    override fun getLayout(): Int = MenuIds.readEnableTimeItem

    override fun bind(viewBinding: CompatLinearTextBinding, position: Int) {
        viewBinding.run {
            // Shows the time five minutes after readEnableAt
            textView.text =
                DateUtil.formatJapaneseDateLong(Date(campaign.readEnableAt.time + 5 * 60 * 1000L))
        }
    }

    override fun isSameAs(other: Item<*>): Boolean {
        // Only readEnableAt decides identity.
        return other is ReadEnableTimeItem && this.campaign.readEnableAt == other.campaign.readEnableAt
    }
}
