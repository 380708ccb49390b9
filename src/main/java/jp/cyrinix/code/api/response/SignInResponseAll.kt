package jp.cyrinix.code.api.response

/**
 * サインイン
 */
data class SignInResponseAll(
        /** APIのレスポンス結果 */
        val result: String,
        /** 結果の内容 */
        val contents: SignInResponse?
)
