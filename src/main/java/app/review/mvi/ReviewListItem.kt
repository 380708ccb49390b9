/*
 * Sealed rows of the review list: either a user review with its display date, gender and
 * prefecture, or an ad with kind and reward image URL.
 */
package app.review.mvi

import jp.cyrinix.code.model.profile.ProfileGenderEnum
import jp.cyrinix.code.model.review.UserReview

sealed class ReviewListItem {

    data class UserReviewItem(
        val userReview: UserReview,
        val dateString: String,
        val gender: ProfileGenderEnum,
        val prefecture: String,
    ) : ReviewListItem()

    data class AdItem(
        val kind: Int,
        val rewardImageUrl: String,
    ) : ReviewListItem()
}
