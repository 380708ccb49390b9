package app.commodity.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import jp.cyrinix.code.model.purchase.ShopChannel

/**
 * ショップチャネル選択用Adapter。
 * リストから名称を表示する。
 *
 * @property channels 表示対象のショップチャネルリスト
 */
class ShopChannelAdapter(
    context: Context,
    val channels: List<ShopChannel>
) : ArrayAdapter<ShopChannel>(context, android.R.layout.simple_spinner_item, channels) {

    /**
     * The closed spinner and its open dropdown use different platform layouts; this sets the
     * dropdown one.
     */
    init {
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    }

    /**
     * ドロップダウンリスト表示用のViewを生成する。
     *
     * @param position 位置
     * @param convertView 再利用View
     * @param parent 親ViewGroup
     * @return 表示用View
     */
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Both platform layouts are plain TextViews, so this cast holds. The text is replaced with
        // the channel name in place of the adapter's default toString() text.
        val view = super.getDropDownView(position, convertView, parent) as TextView
        view.text = channels[position].name
        return view
    }

    /**
     * 選択済みのViewを生成する。
     *
     * @param position 位置
     * @param convertView 再利用View
     * @param parent 親ViewGroup
     * @return 表示用View
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // As in the dropdown, the closed spinner shows the channel name and not toString().
        val view = super.getView(position, convertView, parent) as TextView
        view.text = channels[position].name
        return view
    }
}
