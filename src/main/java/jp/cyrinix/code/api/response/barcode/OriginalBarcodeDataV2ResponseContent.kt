package jp.cyrinix.code.api.response.barcode

/**
 * 独自バーコードユーザデータ参照 のレスポンスクラス (contents)。
 */
data class OriginalBarcodeDataV2ResponseContent(
        /** 会社名称。 */
        val makerName: String,
        /** 本製品名称。 */
        val name: String
)
