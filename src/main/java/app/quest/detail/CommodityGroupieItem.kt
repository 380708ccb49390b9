/*
 * Renders one commodity row showing its name and barcode, and passes the commodity's id to
 * onCommodityClick when the row container is tapped. The constructor's position and count, not the
 * adapter position given to bind, decide which dividers show. isSameAs matches rows by commodity
 * alone, while hasSameContentAs also needs an equal position and count, so a row that moves is
 * rebound and its dividers are redrawn.
 */
package app.quest.detail

import android.view.View
import app.binding3.CommodityItemBinding
import app.res2.R
import jp.cyrinix.code.model.commodity.MatterCommodity
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

class CommodityGroupieItem(
    val commodity: MatterCommodity,
    val position: Int,
    val count: Int,
    val onCommodityClick: (commodityId: Long) -> Unit,
) : BindableItem<CommodityItemBinding>() {

    override fun getLayout(): Int = R.layout.commodity_item

    override fun bind(viewBinding: CommodityItemBinding, position: Int) {
        // this.position is the constructor property, which the bind parameter of the same name
        // shadows; INVISIBLE hides divider2 on later rows but keeps its space.
        if (this.position == 0) {
            viewBinding.divider2.visibility = View.VISIBLE
        } else {
            viewBinding.divider2.visibility = View.INVISIBLE
        }
        // With count 3, only the row at position 2 removes divider3 with GONE.
        if (this.position == count - 1) {
            viewBinding.divider3.visibility = View.GONE
        } else {
            viewBinding.divider3.visibility = View.VISIBLE
        }
        viewBinding.name.text = commodity.name
        viewBinding.barcode.text = commodity.barcode
        viewBinding.itemContainer.setOnClickListener {
            onCommodityClick(commodity.id)
        }
    }

    override fun initializeViewBinding(itemView: View): CommodityItemBinding {
        return CommodityItemBinding.bind(itemView)
    }

    /**
     * Position and count are compared too, so a change in either makes hasSameContentAs false.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean {
        return other is CommodityGroupieItem
                && this.commodity == other.commodity
                && this.position == other.position
                && this.count == other.count
    }

    override fun isSameAs(other: Item<*>): Boolean {
        return other is CommodityGroupieItem && this.commodity == other.commodity
    }
}
