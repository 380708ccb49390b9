/*
 * Purchase id with lists of lots and prizes; either list may be null rather than empty.
 */
package jp.cyrinix.code.api.response.purchase

data class PurchaseResponse(
    val id: Long,
    val lots: List<PurchaseResponseLottery>?,
    val prizesInfo: List<PurchaseResponsePrize>?,
)
