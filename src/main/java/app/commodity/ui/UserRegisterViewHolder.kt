/*
 * Shows a registered commodity's maker and name, and forwards clicks on the whole row to the
 * callback with the commodity currently bound.
 */
package app.commodity.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import jp.cyrinix.code.model.barcode.UserRegisterCommodity
import app.resources.ViewIds

/**
 * ユーザ登録商品のViewHolder。
 * 商品の基本情報を表示する。
 *
 * @param itemView ItemViewのルートView
 */
class UserRegisterViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {
    /**
     * The !! makes construction throw when the inflated layout lacks either id.
     */
    private val makerText = itemView.findViewById<TextView>(ViewIds.maker)!!
    private val nameText = itemView.findViewById<TextView>(ViewIds.name)!!
    private var commodity: UserRegisterCommodity? = null

    /**
     * 商品をバインドする。
     *
     * @param commodity 商品データ
     * @param onClick クリック時のコールバック
     */
    fun bind(commodity: UserRegisterCommodity, onClick: (UserRegisterCommodity) -> Unit) {
        this.commodity = commodity
        makerText.text = commodity.maker
        nameText.text = commodity.name
        itemView.setOnClickListener {
            // Reads the field at click time, so after recycling the click reports the most
            // recently bound commodity.
            this.commodity?.let { onClick(it) }
        }
    }
}
