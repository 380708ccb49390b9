package jp.cyrinix.code.api.response.summary

/**
 * サマリー詳細の中のPurchase（購入履歴）を扱うデータクラス.
 *
 * @property expenseId Expense ID.
 * @property price 合計（支払）金額.
 * @property purchasedOn 日時.
 * @property channelName 購入（支払）チャネル.
 * @property shop Purchaseしたお店.
 * @property items 商品.
 * @property nonItems 商品ではないもの.
 * @property comment コメント.
 */
data class SummaryDetailsPurchase(
    val expenseId: Long,
    val price: Int?,
    val purchasedOn: String,
    val channelName: String?,
    val shop: SummaryDetailsShop?,
    val items: List<SummaryDetailsItem>,
    val nonItems: List<SummaryDetailsNonItem>,
    val comment: String?
)
