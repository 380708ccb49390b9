package jp.cyrinix.code.api.response.barcode

/**
 * ユーザー補助カテゴリ候補一覧 のレスポンスクラス。
 */
data class SuggestCategoriesResponse(
        val contents: List<SuggestCategoriesResponseContent>
)
