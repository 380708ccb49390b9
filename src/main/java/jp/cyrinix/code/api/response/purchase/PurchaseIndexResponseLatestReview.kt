/*
 * Review with a Double score, a nullable comment and a non-null list of image reviews.
 */
package jp.cyrinix.code.api.response.purchase

data class PurchaseIndexResponseLatestReview(
    val score: Double,
    val comment: String?,
    val allImageReviews: List<PurchaseIndexResponseAllImageReview>,
)
