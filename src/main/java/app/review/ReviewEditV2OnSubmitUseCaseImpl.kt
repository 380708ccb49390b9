/*
 * Submits an edited review. It halves the rating into a score, trims the text, submits the review,
 * logs an analytics event and updates the review in a second repository. It then calls
 * deleteReview, refreshes badge counts and clears shards, in that order. Any failing call stops
 * the remaining steps. A coin value of 2 is returned only for non-empty text on Beginner or
 * Evaluator data.
 */
package app.review

import analytics.Analytics
import app.repository.BadgeCountRepository
import app.repository.PrideMexReviewRepository
import app.repository.ReviewRepository
import app.repository.ReviewRepository2
import app.repository.ShardRepository
import jp.cyrinix.code.model.reviewedit.ReviewEditCommentData

class ReviewEditV2OnSubmitUseCaseImpl(
    private val reviewV2Repository: PrideMexReviewRepository,
    private val newPointRepository: BadgeCountRepository,
    private val commodityInfoRepository: ReviewRepository,
    private val shardRepository: ShardRepository,
    private val prideMexV2Repository: ReviewRepository2,
    private val fa: Analytics
): ReviewEditRemote {
    override suspend fun sendReviewEdit(
        rating: Int,
        text: String,
        commentData: ReviewEditCommentData
    ): ReviewEditV2OnSubmitUseCaseResult {

        // Example: a rating of 7 becomes 3.5.
        val score = rating.toScore()
        // Strips all characters up to and including the space character from both ends
        val validatedText = text.trim { it <= ' ' }

        reviewV2Repository.submitPastReview(
            commentData.commodityId,
            commentData.itemId,
            score,
            validatedText
        )

        // kind is "create" only for Beginner, and previousScore halves the stored score the same
        // way.
        fa.logEvent(
            "registerReview",
            mapOf(
                "kind" to when (commentData) {
                    is ReviewEditCommentData.Beginner -> "create"
                    else -> "update"
                },
                "score" to score.toString(),
                "previousScore" to commentData.score.toScore().toString()
            )
        )

        prideMexV2Repository.updateReview(
            commentData.commodityId,
            score,
            validatedText,
            commentData is ReviewEditCommentData.Beginner
        )

        commodityInfoRepository.deleteReview(
            commentData.commodityId
        )

        newPointRepository.refreshBadgeCounts()

        shardRepository.clearShards()

        // Example: whitespace-only text trims to empty, so the result is null even for Beginner.
        return ReviewEditV2OnSubmitUseCaseResult(
            if (validatedText.isNotEmpty() && (commentData is ReviewEditCommentData.Beginner || commentData is ReviewEditCommentData.Evaluator)) {
                2
            } else {
                null
            }
        )
    }

    /**
     * Dividing by 2.0 keeps the half, so 5 becomes 2.5 rather than 2.
     */
    private fun Int.toScore() = this / 2.0
}
