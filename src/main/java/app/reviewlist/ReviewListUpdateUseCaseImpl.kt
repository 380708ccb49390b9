/*
 * Triggers the repository's loadReview for one commodity and returns nothing, so any loaded data
 * stays with the repository.
 */
package app.reviewlist

import app.repository.ReviewRepository

// Review を更新しておく
internal class ReviewListUpdateUseCaseImpl(
    private val commodityInfoRepository: ReviewRepository
) : ReviewListUpdateUseCase {
    override suspend fun execute(commodityId: Long) {
        commodityInfoRepository.loadReview(commodityId)
    }
}
