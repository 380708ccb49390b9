package jp.cyrinix.code.api.response.purchase

/**
 * スパカテ一覧レスポンスの構造
 */
data class SpendingCategoryIndexResponse(
    val contents: SpendingCategoryIndexContents
)
