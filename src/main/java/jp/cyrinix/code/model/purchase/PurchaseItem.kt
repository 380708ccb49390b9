/*
 * Parcelable data class for one purchased item: its local and server ids, optional barcode,
 * commodity and spending category, quantity, price, adjustment flag, and the price-match result in
 * priceMatchDetailId. The companion holds the price limits for non-commodity entries, scan-count
 * limits and the two sentinel values of priceMatchDetailId.
 */
package jp.cyrinix.code.model.purchase

import android.os.Parcelable
import jp.cyrinix.code.model.barcode.Commodity
import kotlinx.parcelize.Parcelize

@Parcelize
data class PurchaseItem(
    val id: Long,
    val serverId: Long,
    val barcode: String?,
    val commodity: Commodity?,
    val quantity: Int,
    val category: SpendingCategory?,
    val price: Int,
    val adjustment: Boolean,
    val priceMatchDetailId: Long = PRICE_MATCH_NOT_YET,
) : Parcelable {
    /**
     * A new item defaults to PRICE_MATCH_NOT_YET (-1); PRICE_MATCH_DONE_AND_NOT_MATCHED (0) marks
     * a finished match with no hit.
     */
    companion object {
        /** 非商品の最低金額 */
        const val NON_ITEM_MIN_PRICE = -999999999

        /** 非商品の最高金額 */
        const val NON_ITEM_MAX_PRICE = 999999999

        /**
         * このラベルの数だけ商品をスキャンしたら、自動再取得を催促する
         */
        const val TOO_MANY_COUNT_FOR_RETAKE = 16

        /**
         * 1回の明細取込みスキャンで登録しても良い商品の最大数
         */
        const val MAX_SCAN_ITEM_COUNT = 150

        /**
         * 値引き商品を対象とした価格比較処理がまだであることを表す priceMatchDetailId 値
         */
        const val PRICE_MATCH_NOT_YET: Long = -1L

        /**
         * 値引き商品を対象とした価格比較処理の結果該当する値引き情報の登録がない場合の priceMatchDetailId 値
         */
        const val PRICE_MATCH_DONE_AND_NOT_MATCHED: Long = 0L
    }
}
