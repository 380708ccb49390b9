/*
 * A list row that hosts an MREC ad inside its content frame, requesting the ad each time the row
 * binds.
 */
package app.epoxy

import android.view.View
import app.ads2.MrecAdContainerManager
import app.binding3.SingleFrameBinding
import app.res2.MenuIds
import items.binding.AbstractItem

class AdContainerItem(
    private val adHelper: MrecAdContainerManager,
) : AbstractItem<SingleFrameBinding>(0L) {
    override fun getLayoutRes() = MenuIds.item_ad_container

    override fun createBinding(view: View) = SingleFrameBinding.bind(view)

    /**
     * createMrec is called on every bind, including when a recycled view binds again.
     */
    override fun bindView(binding: SingleFrameBinding, position: Int) {
        val adContainer = binding.contentFrame
        adHelper.createMrec(adContainer, true)
    }
}
