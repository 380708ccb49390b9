package jp.cyrinix.code.api.response.barcode

/**
 * ユーザー補助カテゴリ候補一覧 のレスポンスクラス (item)。
 */
data class SuggestCategoriesResponseItem(
        /** ユーザー補助カテゴリの由来 */
        val suggestedCategoryOrigin: String?,
        /** ユーザー補助カテゴリID */
        val suggestedCategoryId: Long?
)
