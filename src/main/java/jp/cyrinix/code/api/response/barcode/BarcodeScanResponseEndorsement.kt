package jp.cyrinix.code.api.response.barcode

/**
 * Endorsementモデルの必要項目。
 * @property id 上記Endorsementのid。
 */
data class BarcodeScanResponseEndorsement(
    val id: Long
)
