/*
 * Adapter row that hosts an MREC ad: each bind hands the row's adContainer to the shared
 * MrecAdContainerManager with false. Any two AdBannerItem rows count as both the same item and the
 * same content, because both checks reduce to a type test.
 */
package app.purchase.ui

import android.view.View
import app.ads2.MrecAdContainerManager
import app.adapter.AbstractItem
import app.adapter.Item
import app.calendar.databinding.AdBannerItemBinding
import app.res.ResLayout

class AdBannerItem(
    private val adHelper: MrecAdContainerManager
)
    : AbstractItem<AdBannerItemBinding>()
{
    override fun bindView(viewBinding: AdBannerItemBinding, position: Int) {
        adHelper.createMrec(viewBinding.adContainer, false)
    }

    override fun getViewHolder(v: View): AdBannerItemBinding {
        return AdBannerItemBinding.bind(v)
    }

    override fun getType(): Int {
        return ResLayout.adBannerItem
    }

    override fun isSameItem(other: Item<*>): Boolean {
        return isSameContent(other)
    }

    override fun isSameContent(other: Item<*>): Boolean {
        return other is AdBannerItem
    }
}
