/*
 * Immutable value pairing a commodity id with its maker name and commodity name.
 */
package jp.cyrinix.code.model.barcode

data class AddedOriginalBarcodeCommodity(
    val commodityId: Long,
    val makerName: String,
    val commodityName: String,
)
