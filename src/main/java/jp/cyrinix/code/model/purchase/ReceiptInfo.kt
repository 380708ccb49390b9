package jp.cyrinix.code.model.purchase

import android.graphics.Bitmap
import java.util.Date

/**
 * レシート側の情報
 *
 * @property success エラーが発生しなかったか
 * @property purchasedAt レシート上の購入済み時刻
 * @property time 購入済み時刻までデータが取れているか
 * @property phoneNumber 店舗の電話番号
 * @property price 購入額
 * @property adjustPrice 釣り銭
 * @property details 購入したものリスト
 * @property payments 支払い方法
 * @property point 使用したポイントカード
 * @property bitmap OCR 結果に使用したレシートの画像
 */
data class ReceiptInfo(
    val success: Boolean,
    val purchasedAt: Date?,
    val time: Boolean,
    val phoneNumber: String,
    val price: Int,
    val adjustPrice: Int,
    val details: List<ReceiptInfoDetail>,
    val payments: List<ReceiptInfoPayment>,
    val point: ReceiptInfoPoint?,
    val bitmap: Bitmap? = null
)
