/*
 * Asks the repository's fetchReviewText for the cursor that follows the given one and wraps the
 * returned value, null included, as nextCursor in a result.
 */
package app.reviewlist

import app.repository.ReviewRepository

// 次の Review の Cursor を取得
internal class ReviewListLoadUseCaseImpl(
    private val commodityInfoRepository: ReviewRepository
) : ReviewListLoadUseCase {
    override suspend fun execute(commodityId: Long, cursor: String?): ReviewListLoadUseCaseResult {
        val nextCursor = commodityInfoRepository.fetchReviewText(commodityId, cursor)
        return ReviewListLoadUseCaseResult(nextCursor)
    }
}
