package app.commodity.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import jp.cyrinix.code.model.commodity.listitem.CommodityListItem

/**
 * 商品アイテムのViewHolder。
 * RecyclerViewのアイテムをバインドするために使用する。
 * 実際のレイアウト構造とデザインはViewHelperに委譲する。
 *
 * @param view ItemViewのベースView
 * @param viewHelper ViewHelper
 */
class CommodityViewHolder(
    private val view: View,
    private val viewHelper: CommodityListViewHelper
) : RecyclerView.ViewHolder(view) {
    /**
     * 商品アイテムをバインドする。
     *
     * @param commodity バインド対象の商品リストアイテム
     */
    fun bind(commodity: CommodityListItem) {
        // All holders share this helper, so it must point at this holder's view right before each
        // bind.
        viewHelper.view = view
        viewHelper.bind(commodity)
    }
}
