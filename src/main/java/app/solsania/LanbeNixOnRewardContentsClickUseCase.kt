/*
 * Suspending handler for a reward contents click, returning its result.
 */
package app.solsania

interface LanbeNixOnRewardContentsClickUseCase {
    suspend fun execute(): LanbeNixClickResult
}
