/*
 * Carries the transfer purchase entries as one non-null list.
 */
package jp.cyrinix.code.api.response.transfer

data class VelsaNixIndexResponseContents(
    val transferPurchases: List<VelsaNixIndexResponseItem>
)
