package jp.cyrinix.code.api.response.barcode

/**
 * スキャン時強制達成条件取得 のレスポンスクラス。
 */
data class ForceSatisfyResponse(
        /** 条件。 */
        val condition: List<String>,
        /** ID。 */
        val id: Long,
        /** メッセージ。 */
        val message: String,
        /** 種別。 */
        val type: String
)
