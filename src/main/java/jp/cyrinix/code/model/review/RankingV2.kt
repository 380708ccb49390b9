/*
 * Holds two ranking lists, by purchases and by reviews, plus a flag for more.
 */
package jp.cyrinix.code.model.review

/**
 * ランキング結果V2（購入数ベース + レビュー数ベース）
 */
data class RankingV2(
    /** 購入数ベース */
    val byPurchase: List<RankingCommodity>,
    /** レビュー数ベース */
    val byReview: List<RankingCommodity>,
    /** 続きがあるかどうか */
    val hasMore: Boolean
) {
    /**
     * True when either list has entries; with both lists empty it returns false whatever hasMore
     * says.
     */
    fun isNotEmpty(): Boolean = byPurchase.isNotEmpty() || byReview.isNotEmpty()
}
