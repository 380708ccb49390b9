/*
 * Carries the product details and score that are passed into review editing, split into a register
 * case and an update case; because the class is sealed, a when over it can cover both cases
 * exhaustively.
 */
package jp.cyrinix.code.model.reviewlist

/**
 * レビュー編集内容
 *
 * @property commodityId 商品ID
 * @property itemId 商品のvariation上記
 * @property imageUrl 商品画像URL
 * @property commodityName 商品名
 * @property makerName 商品メーカー
 * @property barcode 商品JANコード
 * @property score 商品スコア
 */
sealed class ReviewListReviewEditParamsData {
    abstract val commodityId: Long
    abstract val itemId: Long
    abstract val imageUrl: String
    abstract val commodityName: String
    abstract val makerName: String
    abstract val barcode: String
    abstract val score: Int

    /**
     * This case has no comment field; it holds only the shared product fields and the score.
     */
    data class Register(
        override val commodityId: Long,
        override val itemId: Long,
        override val imageUrl: String,
        override val commodityName: String,
        override val makerName: String,
        override val barcode: String,
        override val score: Int
    ) : ReviewListReviewEditParamsData()

    /**
     * Same fields as Register, plus a comment, which only this case holds.
     */
    data class Update(
        override val commodityId: Long,
        override val itemId: Long,
        override val imageUrl: String,
        override val commodityName: String,
        override val makerName: String,
        override val barcode: String,
        override val score: Int,
        val comment: String
    ) : ReviewListReviewEditParamsData()
}
