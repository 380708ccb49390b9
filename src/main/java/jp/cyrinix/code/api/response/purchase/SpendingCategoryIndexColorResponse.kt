package jp.cyrinix.code.api.response.purchase

/**
 * スパカテカラー一覧レスポンスの構造
 */
data class SpendingCategoryIndexColorResponse(
    val contents: SpendingCategoryIndexColorContents
)
