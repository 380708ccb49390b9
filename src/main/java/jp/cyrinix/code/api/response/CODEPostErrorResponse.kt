package jp.cyrinix.code.api.response

/**
 * POSTのリクエストでエラーがあった場合に返ってくるレスポンスのデータクラス
 */
data class CODEPostErrorResponse(
    val errors: List<CODEError>?,
    val androidMockError: String?,
)
