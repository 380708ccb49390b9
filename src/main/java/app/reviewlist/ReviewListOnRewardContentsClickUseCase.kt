/*
 * Suspending handler for a click on the review list's reward contents.
 */
package app.reviewlist

interface ReviewListOnRewardContentsClickUseCase {
    suspend fun execute(): ReviewListOnRewardContentsClickResult
}
