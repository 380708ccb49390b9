package jp.cyrinix.code.api.response.purchase

/**
 * スパカテレスポンス
 */
data class SpendingCategoryResponse(
    val id: Long,
    val name: String,
    val iconUrl: String?,
    val colorCode: String?,
    val priority: Int?,
    val iconId: Long?,
    val colorId: Long?,
    val children: List<SpendingCategoryResponse>?,
    val userPriority: Int
)
