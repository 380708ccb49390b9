package jp.cyrinix.code.api.response.barcode

/**
 * ユーザー補助カテゴリ候補一覧 のレスポンスクラス (contents)。
 */
data class SuggestCategoriesResponseContent(
        val barcode: String,
        val item: SuggestCategoriesResponseItem
)
