/*
 * A suspending handler contract that returns a ClickResult on each call.
 */
package app.obvalio.usecase

interface GalreRixOnRewardContentsClickUseCase {
    suspend fun execute(): ClickResult
}
