/*
 * A suspending load that takes a timestamp and returns an IxvoTraLoadUseCaseResult.
 */
package app.giftcard

interface IxvoTraLoadUseCase {
    suspend fun execute(timestamp: Long): IxvoTraLoadUseCaseResult
}
