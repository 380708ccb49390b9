/*
 * Prize given as a point kind string and an integer point value.
 */
package jp.cyrinix.code.api.response.purchase

data class PurchaseResponsePrize(
    val pointKind: String,
    val pointValue: Int,
)
