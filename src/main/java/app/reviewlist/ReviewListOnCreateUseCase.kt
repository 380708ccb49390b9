/*
 * Starts the review list for a commodity, emitting results as a Flow.
 */
package app.reviewlist

import jp.cyrinix.code.model.review.ReviewCommodity
import kotlinx.coroutines.flow.Flow

interface ReviewListOnCreateUseCase {
    fun execute(reviewCommodity: ReviewCommodity): Flow<ReviewListOnCreateUseCaseResult>
}
