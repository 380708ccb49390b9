package jp.cyrinix.code.api.response.purchase

/**
 * スパカテアイコン一覧レスポンスの構造
 */
data class SpendingCategoryIndexIconResponse(
    val contents: SpendingCategoryIndexIconContents
)
