/*
 * Loads one point log by id and streams its results as a Flow.
 */
package app.pointhistory2

import kotlinx.coroutines.flow.Flow

interface LoadUseCase {
    suspend fun execute(pointLogId: Long): Flow<SyneLorLoadUseCaseResult>
}
