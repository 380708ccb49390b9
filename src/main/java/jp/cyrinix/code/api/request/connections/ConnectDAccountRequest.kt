package jp.cyrinix.code.api.request.connections

/**
 * API(外部サービス連携)のリクエスト用クラス
 */


// dアカウント連携APIのリクエストデータ
data class ConnectDAccountRequest(
    val code: String,
    val state: String
)
