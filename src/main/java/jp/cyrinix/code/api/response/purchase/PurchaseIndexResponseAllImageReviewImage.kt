/*
 * Pairs an image URL string with a reference carrying id, visibility flag and kind.
 */
package jp.cyrinix.code.api.response.purchase

data class PurchaseIndexResponseAllImageReviewImage(
        val url: String,
        val ref: PurchaseIndexResponseAllImageReviewImageRef
)
