/*
 * Holds one commodity entry with the user's own review and aggregate review scores.
 */
package jp.cyrinix.code.model.pridemex

data class PrideMexItem(
    val id: Long,
    val commodityId: Long,
    val commodityName: String,
    val commodityMakerName: String,
    val commodityImageUrl: String?,
    val myReviewScore: Double?,
    val myReviewComment: String?,
    val myReviewImage: ReviewImage?,
    val averageScore: Double?,
    val numberOfReviewScores: Int,
    val numberOfReviewComments: Int,
    val justReviewed: Boolean
) {
    /**
     * A zero score or the justReviewed flag also counts as unreviewed.
     */
    val isUnreviewed = myReviewScore == null || myReviewScore == 0.0 || justReviewed
}
