package jp.cyrinix.code.model.reviewedit

/**
 * レビュー編集を更新する
 */
data class ReviewEditUpdatedData(
    val comment: String, // レビューのコメント
    val score: Int // レビューのスコア
)
