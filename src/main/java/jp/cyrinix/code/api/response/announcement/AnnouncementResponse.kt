package jp.cyrinix.code.api.response.announcement

/**
 * 通知一覧取得
 */
data class AnnouncementResponse(
    /** 通知一覧 */
    val contents: List<AnnouncementResponseItem>,
    /** APIのレスポンス結果 */
    val result: String
)
