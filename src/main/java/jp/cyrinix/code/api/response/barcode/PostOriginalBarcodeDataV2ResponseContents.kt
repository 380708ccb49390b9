package jp.cyrinix.code.api.response.barcode

/**
 * 独自バーコードユーザデータ登録 のレスポンスクラス (contents)。
 */
data class PostOriginalBarcodeDataV2ResponseContents(
        /** ID */
        val id: Long,
        /** 本製品名称 */
        val name: String?,
        /** 会社名称 */
        val makerName: String?
)
