/*
 * Updates one point log by id and returns a single result.
 */
package app.pointhistory2

interface SyneLorUpdateUseCase {
    suspend fun execute(pointLogId: Long): SyneLorUpdateUseCaseResult
}
