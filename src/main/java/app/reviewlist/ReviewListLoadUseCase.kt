/*
 * Suspending load of a commodity's reviews from an optional string cursor.
 */
package app.reviewlist

interface ReviewListLoadUseCase {
    suspend fun execute(commodityId: Long, cursor: String?): ReviewListLoadUseCaseResult
}
