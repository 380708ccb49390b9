/*
 * A list row like AdContainerItem, with its own layout, that places the MREC ad in a constraint
 * layout's frame on every bind.
 */
package app.epoxy

import android.view.View
import app.ads2.MrecAdContainerManager
import app.binding3.ConstraintFrameBinding
import app.res2.MenuIds
import items.binding.AbstractItem

class AdContainerSecondaryItem(
    private val adHelper: MrecAdContainerManager,
) : AbstractItem<ConstraintFrameBinding>(0L) {
    override fun getLayoutRes() = MenuIds.item_ad_container_secondary

    override fun createBinding(view: View) = ConstraintFrameBinding.bind(view)

    override fun bindView(binding: ConstraintFrameBinding, position: Int) {
        val adContainer = binding.frameLayout
        adHelper.createMrec(adContainer, true)
    }
}
