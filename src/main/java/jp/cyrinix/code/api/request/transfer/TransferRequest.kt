/*
 * Request body for a transfer call, carrying only a priceMatch flag.
 */
package jp.cyrinix.code.api.request.transfer

data class TransferRequest(
    val priceMatch: Boolean
)
