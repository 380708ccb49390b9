/*
 * Groups a list of image entries, each pairing a URL with a reference record.
 */
package jp.cyrinix.code.api.response.purchase

data class PurchaseIndexResponseAllImageReview(
        val images: List<PurchaseIndexResponseAllImageReviewImage>
)
