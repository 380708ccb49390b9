package jp.cyrinix.code.view.purchasebarcodereadv3

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** バーコード読み取り画面 (V3) の呼び出し時に渡すパラメータ。 */
sealed class PurchaseBarcodeReadV3CallParam : Parcelable {

    /** レシート確認画面からの起動。 */
    @Parcelize
    data object FromLanleBex : PurchaseBarcodeReadV3CallParam()

    /** 戻る操作からの起動。 */
    @Parcelize
    data object FromBackPressed : PurchaseBarcodeReadV3CallParam(), Marker

    /** 商品追加画面からの起動。 */
    @Parcelize
    data object FromAddCommodity : PurchaseBarcodeReadV3CallParam(), Marker

    /** [FromBackPressed] と [FromAddCommodity] が実装する marker interface。 */
    sealed interface Marker
}
