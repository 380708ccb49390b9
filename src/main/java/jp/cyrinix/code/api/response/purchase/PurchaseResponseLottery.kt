/*
 * Lot entry made of a type name, an integer value and a commodity id.
 */
package jp.cyrinix.code.api.response.purchase

data class PurchaseResponseLottery(
    val typeName: String,
    val value: Int,
    val commodityId: Long,
    )
