package jp.cyrinix.code.api.request.income

/**
 * API(その他)のリクエスト用クラス
 */

// 収入APIのリクエストデータ
data class IncomeRequest(
    val date: String,
    val value: Int,
    val categoryId: Long,
    val memo: String
)
