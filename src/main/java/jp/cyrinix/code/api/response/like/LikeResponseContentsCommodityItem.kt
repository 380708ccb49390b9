/*
 * Describes a commodity; barcode is the only var, so it can be reassigned after construction.
 */
package jp.cyrinix.code.api.response.like

data class LikeResponseContentsCommodityItem(
    val id: Long,
    val name: String,
    val makerName: String,
    val image: String?,
    var barcode: String?
)
