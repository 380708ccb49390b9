/*
 * Holds one review together with the list of images attached to it.
 */
package app.data.local

import app.db.entity.PrideMexReview
import app.db.entity.PrideMexReviewImage

data class LocalPrideMexReviewWithImage(
    val review: PrideMexReview,
    val reviewImages: List<PrideMexReviewImage>,
)
