package jp.cyrinix.code.api.response.purchase

/**
 * スパカテアイコンレスポンス
 */
data class SpendingCategoryIconResponse(
    val id: Long,
    val name: String,
    val url: String
)
