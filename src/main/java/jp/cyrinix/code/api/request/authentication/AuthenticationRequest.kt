package jp.cyrinix.code.api.request.authentication

/**
 * API(会員・認証)のリクエスト用クラス
 */

// 電話番号認証APIのリクエストデータ
data class AuthenticationRequest(
    val phoneNumber: String,  // 電話番号
    val kind: Int
)
