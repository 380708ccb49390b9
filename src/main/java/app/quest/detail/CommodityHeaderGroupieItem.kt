/*
 * Renders the header above the commodity rows: a title formatted with the number of commodities
 * and a button that calls onShowAllButtonClick. The button appears only when the list holds more
 * than five items, so six gives VISIBLE and five gives GONE.
 */
package app.quest.detail

import android.view.View
import app.binding3.CommodityHeaderBinding
import app.res2.R
import jp.cyrinix.code.model.commodity.MatterCommodity
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

class CommodityHeaderGroupieItem(
    val commodityList: List<MatterCommodity>,
    val onShowAllButtonClick: () -> Unit,
) : BindableItem<CommodityHeaderBinding>() {

    override fun getLayout(): Int = R.layout.commodity_header

    override fun bind(viewBinding: CommodityHeaderBinding, position: Int) {
        val context = viewBinding.root.context
        // The list size is the pattern's only argument, so an empty list still shows a title,
        // formatted with 0.
        viewBinding.title.text = String.format(
            context.getString(R.string.selected_commodities_pattern),
            commodityList.size
        )
        viewBinding.button.visibility = if (commodityList.size <= 5) {
            View.GONE
        } else {
            View.VISIBLE
        }
        viewBinding.button.setOnClickListener {
            onShowAllButtonClick()
        }
    }

    override fun initializeViewBinding(itemView: View): CommodityHeaderBinding {
        return CommodityHeaderBinding.bind(itemView)
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        return other is CommodityHeaderGroupieItem && this.commodityList == other.commodityList
    }

    /**
     * Any other header of this class matches here, whatever its list. hasSameContentAs also compares the lists.
     */
    override fun isSameAs(other: Item<*>): Boolean {
        return other is CommodityHeaderGroupieItem
    }
}
