/*
 * Declares a suspending, argument-free call that returns a click result.
 */
package privotra

interface PrivoTraOnRewardContentsClickUseCase {
    suspend fun execute(): PrivoTraOnRewardContentsClickResult
}
