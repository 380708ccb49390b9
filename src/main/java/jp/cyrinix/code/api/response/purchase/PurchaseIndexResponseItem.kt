/*
 * Bundles a purchase entry's id, commodity and shared review info; the latest review may be null.
 */
package jp.cyrinix.code.api.response.purchase

data class PurchaseIndexResponseItem(
    val id: Long,
    val commodity: PurchaseIndexResponseCommodity,
    val latestReview: PurchaseIndexResponseLatestReview?,
    val commonReviewInfo: PurchaseIndexResponseCommonReviewInfo,
)
