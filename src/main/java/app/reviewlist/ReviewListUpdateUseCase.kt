/*
 * Suspending update of the review list for one commodity id.
 */
package app.reviewlist

interface ReviewListUpdateUseCase {
    suspend fun execute(commodityId: Long)
}
