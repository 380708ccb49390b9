/*
 * Holds one matching outcome for a purchase item: its ids, names, answer detail ids and matching
 * kind, which default to empty or UNSET.
 */
package app.matching

data class MatchingResult(
    val purchaseId: Long,
    val itemId: Long,
    val detailId: Long?,
    val answerDetailIds: Set<Long> = setOf(),
    val commodityName: String = "",
    val receiptName: String = "",
    val answerReceiptName: String = "",
    val matchingKind: MatchingKind = MatchingKind.UNSET,
)
