package jp.cyrinix.code.api.response.summary

/**
 * サマリー表示APIレスポンス.
 *
 * @property contents カテゴリーの一覧
 * @property result 結果
 */
data class SummaryShowResponse(
    val contents: SummaryShowResponseContents,
    val result: String
)
