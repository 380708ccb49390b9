/*
 * Passes a commodity id and an optional cursor unchanged to the repository's updateReviewVote, and
 * lets any IOException reach the caller.
 */
package app.reviewlist

import app.repository.ReviewRepository
import java.io.IOException

@Suppress("TooGenericExceptionThrown")
internal class ReviewListCursorUpdateUseCaseImpl(
    private val repository: ReviewRepository
) : ReviewListCursorUpdateUseCase {
    @Throws(IOException::class)
    override suspend fun execute(commodityId: Long, cursor: Long?) {
        repository.updateReviewVote(commodityId, cursor)
    }
}
