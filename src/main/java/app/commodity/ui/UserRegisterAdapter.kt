package app.commodity.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jp.cyrinix.code.model.barcode.UserRegisterCommodity
import app.resources.LayoutIds

/**
 * ユーザ登録商品一覧用Adapter。
 * 登録済み商品を表示し、クリックイベントをコールバックに転送する。
 *
 * @property registered ユーザ登録商品リスト
 * @property onClick 商品クリック時のコールバック
 */
class UserRegisterAdapter(
    private val registered: List<UserRegisterCommodity>,
    private val onClick: (UserRegisterCommodity) -> Unit
) : RecyclerView.Adapter<UserRegisterViewHolder>() {

    /**
     * ViewHolderを生成する。
     *
     * @param parent 親ViewGroup
     * @param viewType Viewタイプ
     * @return 生成したViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserRegisterViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself.
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.userRegisterCommodityItem, parent, false)
        return UserRegisterViewHolder(view)
    }

    /**
     * ViewHolderへデータをバインドする。
     *
     * @param holder バインド対象のViewHolder
     * @param position 位置
     */
    override fun onBindViewHolder(holder: UserRegisterViewHolder, position: Int) {
        // Every row gets the same callback, and the holder ties it to that row's item.
        holder.bind(registered[position], onClick)
    }

    /**
     * リストのアイテム数を返す。
     *
     * @return アイテム数
     */
    override fun getItemCount(): Int {
        // The list is held as given, so its size is read again on each call.
        return registered.size
    }
}
