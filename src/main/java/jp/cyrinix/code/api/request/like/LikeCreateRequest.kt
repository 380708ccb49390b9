package jp.cyrinix.code.api.request.like

/**
 * API(like)のリクエスト用クラス
 */

// Like登録のリクエストデータ
data class LikeCreateRequest(
    val commodityReviewId: Long
)
