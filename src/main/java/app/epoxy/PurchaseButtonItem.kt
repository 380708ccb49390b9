/*
 * A row with a clickable panel that calls the supplied callback. Two rows are the same item when
 * their commodity lists hold equal elements.
 */
package app.epoxy

import android.view.View
import app.binding3.ConstraintPanelBinding
import app.res2.MenuIds
import java.util.ArrayList
import jp.cyrinix.code.model.commodity.MatterCommodity
import items.Item
import items.binding.AbstractItem

class PurchaseButtonItem(
    private val matterCommodities: ArrayList<MatterCommodity>,
    private val onCheckPelriRenClicked: () -> Unit,
) : AbstractItem<ConstraintPanelBinding>(0L) {
    override fun getLayoutRes() = MenuIds.item_purchase_button

    override fun createBinding(view: View) = ConstraintPanelBinding.bind(view)

    /**
     * ArrayList equality compares elements in order, so the same commodities in a different order
     * make a different item.
     */
    override fun isItemTheSame(item: Item<*>): Boolean {
        return item is PurchaseButtonItem &&
                matterCommodities == item.matterCommodities
    }

    override fun bindView(
        binding: ConstraintPanelBinding,
        position: Int,
    ) {
        binding.frame.setOnClickListener {
            onCheckPelriRenClicked()
        }
    }
}
