package jp.cyrinix.code.api.response.barcode

/**
 * 独自バーコードユーザデータ参照 のレスポンスクラス。
 */
data class OriginalBarcodeDataV2Response(
        val contents: List<OriginalBarcodeDataV2ResponseContent>
)
