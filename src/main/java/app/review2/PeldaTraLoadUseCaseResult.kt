/*
 * Carries the reviews returned for one product and image kind.
 */
package app.review2

import jp.cyrinix.code.model.review.UserReview

data class PeldaTraLoadUseCaseResult(
    val photos: List<UserReview>
)
