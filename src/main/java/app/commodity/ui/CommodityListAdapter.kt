package app.commodity.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jp.cyrinix.code.model.commodity.listitem.CommodityListItem
import app.resources.LayoutIds

/**
 * 商品リストRecyclerView用Adapter。
 * 商品一覧を表示し、IDで検索する機能を提供する。
 *
 * @property commodityList 表示対象の商品リスト
 * @property viewHelper ViewHelper
 */
class CommodityListAdapter(
    val commodityList: ArrayList<CommodityListItem>,
    private val viewHelper: CommodityListViewHelper
) : RecyclerView.Adapter<CommodityViewHolder>() {
    /**
     * ViewHolderを生成する。
     *
     * @param parent 親ViewGroup
     * @param viewType Viewタイプ
     * @return 生成したViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommodityViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the row's layout params resolve.
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.commodityListItem, parent, false)
        // Every holder shares the one viewHelper.
        return CommodityViewHolder(view, viewHelper)
    }

    /**
     * ViewHolderへデータをバインドする。
     *
     * @param holder バインド対象のViewHolder
     * @param position 位置
     */
    override fun onBindViewHolder(holder: CommodityViewHolder, position: Int) {
        val commodity = commodityList[position]
        holder.bind(commodity)
    }

    /**
     * リストのアイテム数を返す。
     *
     * @return アイテム数
     */
    override fun getItemCount(): Int {
        return commodityList.size
    }

    /**
     * 指定IDの商品位置を取得する。
     *
     * @param id 商品ID
     * @return 位置、見つからない場合は-1
     */
    fun findPositionById(id: Long?): Int {
        // A null or negative id never matches, so -1 is returned without scanning.
        if (id == null || id < 0L) {
            return -1
        }
        // This is a linear scan. When ids are duplicated, the first position wins.
        for ((index, item) in commodityList.withIndex()) {
            if (item.id == id) {
                return index
            }
        }
        return -1
    }
}
