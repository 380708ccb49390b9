/*
 * Holds the reviews to page through and the starting position among them.
 */
package review.imagepager

import jp.cyrinix.code.model.review.UserReview

data class GalteLinLoadUseCaseResult(
    val reviews: List<UserReview>,
    val index: Int
)
