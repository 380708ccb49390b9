/*
 * Adapter row for a rectangle ad slot from the adRectangleItem layout; each bind passes the
 * inflated adContainer to MrecAdContainerManager.createMrec with false. Identity and content both
 * reduce to a type check, so the diff treats any two of these rows as equal.
 */
package app.purchase.ui

import android.view.View
import app.ads2.MrecAdContainerManager
import app.adapter.AbstractItem
import app.adapter.Item
import app.calendar.databinding.AdRectangleItemBinding
import app.res.ResLayout

class AdRectangleItem(
    private val adHelper: MrecAdContainerManager
)
    : AbstractItem<AdRectangleItemBinding>()
{
    override fun bindView(viewBinding: AdRectangleItemBinding, position: Int) {
        adHelper.createMrec(viewBinding.adContainer, false)
    }

    override fun getViewHolder(v: View): AdRectangleItemBinding {
        return AdRectangleItemBinding.bind(v)
    }

    override fun getType(): Int {
        return ResLayout.adRectangleItem
    }

    override fun isSameItem(other: Item<*>): Boolean {
        return isSameContent(other)
    }

    override fun isSameContent(other: Item<*>): Boolean {
        return other is AdRectangleItem
    }
}
