/*
 * Submits a comment and rating for a commodity, halving the integer score into a Double before it
 * reaches the repository.
 */
package app.reviewlist

import app.repository.ReviewRepository

internal class ReviewListRatingUpdateUseCaseImpl(
    private val commodityInfoRepository: ReviewRepository
) : ReviewListRatingUpdateUseCase {
    override suspend fun execute(commodityId: Long, comment: String, score: Int) {
        // For example, a score of 7 is sent as 3.5 and a score of 10 as 5.0.
        commodityInfoRepository.submitReview(
            commodityId,
            comment,
            score.toDouble() / 2
        )
    }
}
