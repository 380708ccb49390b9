package jp.cyrinix.code.api.response

/**
 * サインアップ
 */
data class SignUpResponse(
        /** APIのレスポンス結果 */
        val result: String,
        /** 結果の内容 */
        val contents: IdHash
)
