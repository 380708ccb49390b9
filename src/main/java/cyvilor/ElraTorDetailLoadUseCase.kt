/*
 * Suspends while loading the ElraTorDetail result for one point log id.
 */
package cyvilor

interface ElraTorDetailLoadUseCase {
    suspend fun execute(pointLogId: Long): ElraTorDetailLoadUseCaseResult
}
