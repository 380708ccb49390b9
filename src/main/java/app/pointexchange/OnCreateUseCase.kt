/*
 * Suspends, then returns a Flow whose values may be null.
 */
package app.pointexchange

import kotlinx.coroutines.flow.Flow

interface OnCreateUseCase {
    suspend fun execute(): Flow<PointExchangeDPointV2OnCreateUseCaseResult?>
}
