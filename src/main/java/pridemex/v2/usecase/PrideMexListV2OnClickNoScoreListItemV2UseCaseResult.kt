package pridemex.v2.usecase

/**
 * スコア未登録の商品をタップした場合の、ユースケース出力。
 *
 * @param commodityId 商品ID
 * @param itemId ユニットアイテムID
 * @param imageUrl 商品サムネイル画像URL
 * @param makerName メーカー名
 * @param commodityName 商品名
 * @param barcode バーコード
 */
data class PrideMexListV2OnClickNoScoreListItemV2UseCaseResult(
    val commodityId: Long,
    val itemId: Long,
    val imageUrl: String,
    val makerName: String,
    val commodityName: String,
    val barcode: String
)
