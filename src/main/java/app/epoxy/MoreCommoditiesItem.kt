/*
 * A row that shows how many commodities there are and a clickable "more" frame. The frame appears
 * only when the list is long enough, and the row can also show a divider.
 */
package app.epoxy

import android.view.View
import app.binding3.ConstraintGuidelineTextBinding
import app.res2.MenuIds
import app.res2.StyleIds
import jp.cyrinix.code.model.commodity.MatterCommodity
import items.Item
import items.binding.AbstractItem

class MoreCommoditiesItem(
    commodityList: List<MatterCommodity>,
    private val showDivider: Boolean,
    private val onClick: () -> Unit,
) : AbstractItem<ConstraintGuidelineTextBinding>(0L) {
    private val commodities: List<MatterCommodity> = commodityList

    override fun getLayoutRes() = MenuIds.item_more_commodities

    override fun createBinding(view: View) = ConstraintGuidelineTextBinding.bind(view)

    /**
     * Lists are compared by element equality, so a rebuilt list with the same commodities keeps
     * the same identity.
     */
    override fun isItemTheSame(item: Item<*>): Boolean {
        return item is MoreCommoditiesItem &&
                commodities == item.commodities &&
                showDivider == item.showDivider
    }

    override fun bindView(binding: ConstraintGuidelineTextBinding, position: Int) {
        val context = binding.root.context
        // The count is passed to the format resource; a list of 7 supplies 7.
        binding.textView.text = String.format(
            context.getString(StyleIds.commodity_count_format),
            commodities.size
        )
        binding.frameLayout.apply {
            // With 5 commodities the frame is GONE and with 6 it is VISIBLE. The click listener is
            // attached either way.
            visibility = if (commodities.size < 6) View.GONE else View.VISIBLE
            setOnClickListener { onClick() }
        }
        binding.imageView.visibility = if (showDivider) View.VISIBLE else View.GONE
    }
}
