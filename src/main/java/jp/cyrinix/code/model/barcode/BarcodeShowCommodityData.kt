/*
 * Immutable value holding one commodity's id, name, maker name and barcode string.
 */
package jp.cyrinix.code.model.barcode

data class BarcodeShowCommodityData(
    val id: Long,
    val name: String,
    val makerName: String,
    val barcode: String,
)
