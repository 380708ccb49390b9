package jp.cyrinix.code.api.response

/**
 * プロフィールを取得した場合のレスポンス
 */
data class ProfileResponse(
        /** APIのレスポンス結果 */
        val result: String,
        /** 結果の内容 */
        val contents: ProfileContents
)
