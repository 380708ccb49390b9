/*
 * Suspending save of a commodity's rating, with a comment and score.
 */
package app.reviewlist

interface ReviewListRatingUpdateUseCase {
    suspend fun execute(commodityId: Long, comment: String, score: Int)
}
