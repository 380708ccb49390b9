/*
 * List row that shows one purchase. It displays the first item's name with a count of the other
 * items, a description taken from the comment or the shop, and the summed price. A click passes
 * the purchase to the callback. The row id is expenseId, and isSameItem compares whole purchases.
 */
package summary

import analytics.YenFormatter
import android.view.View
import bindingitem.AbstractItem
import databinding.ItemSummaryPurchaseBinding
import item.Item
import jp.cyrinix.code.model.summary.SummaryPurchase
import res.ResLayout
import res.ResStrings

/**
 * 購入のリストアイテム
 * 1つの購入に複数商品含まれる場合は他の商品数を表示する。
 */
class SummaryPurchaseItem(
    private val purchase: SummaryPurchase,
    private val onClick: (SummaryPurchase) -> Unit
) : AbstractItem<ItemSummaryPurchaseBinding>(
    purchase.expenseId
) {
    override val layoutResId: Int
        get() = ResLayout.item_summary_purchase

    override fun bind(viewBinding: ItemSummaryPurchaseBinding, position: Int) {
        val mainItem = purchase.items.firstOrNull()

        // The name views are shown only when there is a first item with a non-empty name;
        // otherwise all three are hidden.
        if (!mainItem?.name.isNullOrEmpty()) {
            viewBinding.markCommodity.visibility = View.VISIBLE
            viewBinding.commodityName.visibility = View.VISIBLE
            viewBinding.commodityName.text = mainItem?.name ?: ""
            // Counts the items not equal to the first, so copies equal to it are left out. For
            // example, items A, A, B give 1.
            val diffItemsSize = purchase.items.filter { it != mainItem }.size

            if (diffItemsSize > 0) {
                viewBinding.otherCommodities.visibility = View.VISIBLE
                viewBinding.otherCommodities.text =
                    viewBinding.root.context.getString(ResStrings.other_commodities, diffItemsSize)
            } else {
                viewBinding.otherCommodities.visibility = View.GONE
            }
        } else {
            viewBinding.markCommodity.visibility = View.GONE
            viewBinding.commodityName.visibility = View.GONE
            viewBinding.otherCommodities.visibility = View.GONE
        }

        // Newlines become spaces. With no comment, the shop name is used, or channelName when the
        // shop name is null.
        viewBinding.description.text = if (purchase.comment.isNotEmpty()) {
            purchase.comment.replace("\n", " ")
        } else {
            purchase.shopName ?: purchase.channelName
        }
        // Sums every item's enrolledPrice; for example, 300 and 500 give 800 before yen
        // formatting.
        viewBinding.totalPrice.text = YenFormatter.formatYen(
            purchase.items.sumOf { it.enrolledPrice }
        )
        viewBinding.root.setOnClickListener {
            onClick(purchase)
        }
    }

    override fun initializeViewBinding(view: View): ItemSummaryPurchaseBinding =
        ItemSummaryPurchaseBinding.bind(view)

    // 比較用に実装。
    override fun isSameItem(other: Item<*>): Boolean {
        return if (other is SummaryPurchaseItem) {
            other.purchase == purchase
        } else {
            false
        }
    }
}
