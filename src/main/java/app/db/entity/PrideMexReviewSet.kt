/*
 * Room query result that pairs a review with the image row whose prideMexReviewId equals the
 * review's id.
 */
package app.db.entity

import androidx.room.Embedded
import androidx.room.Relation

data class PrideMexReviewSet(
    @Embedded val prideMexReview: PrideMexReview,
    @Relation(parentColumn = "id", entityColumn = "prideMexReviewId") val prideMexReviewImage: PrideMexReviewImage?,
) {
    override fun toString(): String =
        "LocalPrideMexReviewSet(prideMexReview=$prideMexReview" +
            ", prideMexReviewImage=$prideMexReviewImage)"
}
