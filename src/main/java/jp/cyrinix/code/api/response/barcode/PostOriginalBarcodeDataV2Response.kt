package jp.cyrinix.code.api.response.barcode

/**
 * 独自バーコードユーザデータ登録 のレスポンスクラス。
 */
data class PostOriginalBarcodeDataV2Response(
        /** 実行結果 */
        val result: String,
        val contents: PostOriginalBarcodeDataV2ResponseContents
)
