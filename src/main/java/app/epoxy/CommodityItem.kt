/*
 * A row showing one commodity's name and barcode. Its index and the total count decide whether the
 * header and divider appear, so the rows read as one grouped list.
 */
package app.epoxy

import android.view.View
import app.binding3.CommodityRowBinding
import app.res2.MenuIds
import jp.cyrinix.code.model.commodity.MatterCommodity
import items.Item
import items.binding.AbstractItem

class CommodityItem(
    val commodity: MatterCommodity,
    val index: Int,
    val totalCount: Int,
) : AbstractItem<CommodityRowBinding>() {
    /**
     * With totalCount 3: index 0 shows the header, index 2 hides the divider, and index 1 shows
     * neither. With totalCount 1, the single row shows the header and no divider.
     */
    override fun bindView(binding: CommodityRowBinding, position: Int) {
        if (index == 0) {
            binding.header.visibility = View.VISIBLE
            binding.headerSpacer.visibility = View.VISIBLE
        } else {
            binding.header.visibility = View.GONE
            // INVISIBLE rather than GONE keeps the spacer's height on rows after the first.
            binding.headerSpacer.visibility = View.INVISIBLE
        }
        if (index == totalCount - 1) {
            binding.divider.visibility = View.GONE
        } else {
            binding.divider.visibility = View.VISIBLE
        }
        binding.nameText.text = commodity.name
        binding.barcodeText.text = commodity.barcode
    }

    override fun createBinding(view: View): CommodityRowBinding {
        return CommodityRowBinding.bind(view)
    }

    override fun getLayoutRes(): Int = MenuIds.item_commodity

    /**
     * Index and totalCount are part of the identity, so inserting a commodity turns every row with
     * a changed position or count into a new item.
     */
    override fun isItemTheSame(item: Item<*>): Boolean {
        return item is CommodityItem &&
                item.commodity == commodity &&
                item.index == index &&
                item.totalCount == totalCount
    }

    /**
     * Contents compare only the commodity, because identity already covers the position fields.
     */
    override fun contentsTheSame(item: Item<*>): Boolean {
        return item is CommodityItem &&
                item.commodity == commodity
    }
}
